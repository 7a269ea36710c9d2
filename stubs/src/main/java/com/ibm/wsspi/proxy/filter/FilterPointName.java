// Stand-in for the application server's proxy filter points: where in a request's life a filter runs.
package com.ibm.wsspi.proxy.filter;

public enum FilterPointName {
    REQUEST_RECEIVED, PROXY_REQUEST, PROXY_RESPONSE_RECEIVED, RESPONSE, RESPONSE_SENT
}
