// Stand-in for the application server's SIP filter results that are not SIP status codes.
package com.ibm.wsspi.proxy.filter.sip;

import com.ibm.wsspi.http.channel.values.StatusCodes;

public class SipFilterStatusCode extends StatusCodes {
    /** The filter is done and the next filter runs. */
    public static final StatusCodes STATUS_FILTER_SUCCESS = new SipFilterStatusCode(0);
    /** The filter has suspended the message; it is resumed later. */
    public static final StatusCodes STATUS_FILTER_WAIT = new SipFilterStatusCode(1);
    /** The message is discarded without an answer. */
    public static final StatusCodes STATUS_FILTER_DROP = new SipFilterStatusCode(2);

    private SipFilterStatusCode(int ordinal) { super(ordinal); }
}
