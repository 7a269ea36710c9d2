// Stand-in for the application server's HTTP filter results that are not HTTP status codes.
package com.ibm.wsspi.proxy.filter.http;

import com.ibm.wsspi.http.channel.values.StatusCodes;

public class HttpFilterStatusCode extends StatusCodes {
    /** The filter is done and the next filter runs. */
    public static final StatusCodes STATUS_FILTER_SUCCESS = new HttpFilterStatusCode(0);

    /** The filter has suspended the request; a listener resumes it later. */
    public static final StatusCodes STATUS_FILTER_WAIT = new HttpFilterStatusCode(1);

    private HttpFilterStatusCode(int ordinal) { super(ordinal); }
}
