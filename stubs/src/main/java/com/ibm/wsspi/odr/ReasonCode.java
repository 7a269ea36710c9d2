// Stand-in for the application server's reasons why the on-demand router found no target for a request.
package com.ibm.wsspi.odr;

public enum ReasonCode {
    /** Every server that could take the request is short of memory. */
    MEMORY_OVERLOAD,
    /** No server that could take the request is running. */
    NO_SERVERS_AVAILABLE
}
