// Stand-in for the application server's GIOP filter results.
package com.ibm.wsspi.giop.filter;

public enum GiopFilterStatusCodes {
    /** The filter is done and the next filter runs. */
    STATUS_FILTER_SUCCESS,
    /** The filter has suspended the request; it is resumed later. */
    STATUS_FILTER_WAIT,
    /** The request is ended with an error. */
    STATUS_FILTER_ABORT
}
