// Stand-in for the application server's HTTP channel constants: header names and the status codes the proxy answers with.
package com.ibm.wsspi.http.channel;

import com.ibm.wsspi.http.channel.values.StatusCodes;

public class HttpConstants {
    public static final String HDR_COOKIE = "Cookie";
    public static final String HDR_SET_COOKIE = "Set-Cookie";
    public static final String HDR_SOAPACTION = "SOAPAction";
    /** Private header of a response that a server's endpoint, not the application, failed. */
    public static final String HDR_$WSEP = "$WSEP";

    public static final StatusCodes STATUS_NOT_FOUND = StatusCodes.getByOrdinal(404);
    public static final StatusCodes STATUS_INTERNAL_ERROR = StatusCodes.getByOrdinal(500);
    public static final StatusCodes STATUS_UNAVAILABLE = StatusCodes.getByOrdinal(503);
    public static final StatusCodes STATUS_GATEWAY_TIMEOUT = StatusCodes.getByOrdinal(504);
}
