// Stand-in for the application server's SIP channel message: a request (with a method) or a response (with a status
// code), and its headers.
package com.ibm.wsspi.sip.channel;

import com.ibm.wsspi.http.channel.values.StatusCodes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SIPMessage {
    public static final String HDR_FROM = "From";
    public static final String HDR_TO = "To";
    public static final String HDR_CALL_ID = "Call-ID";

    /** The status the proxy answers with when no server can take a request. */
    public static final StatusCodes STATUS_UNAVAILABLE = StatusCodes.getByOrdinal(503);

    private final String method;
    private final String requestURI;
    private final int statusCode;
    /** header name in lower case to its values, in order */
    private final Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();

    /** A request with that method. */
    public SIPMessage(String method) { this(method, null); }

    /** A request with that method to that request URI. */
    public SIPMessage(String method, String requestURI) {
        this.method = method;
        this.requestURI = requestURI;
        this.statusCode = 0;
    }

    /** A response with that status code to a request with that method. */
    public SIPMessage(String method, int statusCode) {
        this.method = method;
        this.requestURI = null;
        this.statusCode = statusCode;
    }

    public String getMethod() { return method; }

    /** The request URI of a request, null for a response. */
    public String getRequestURI() { return requestURI; }

    public boolean isRequest() { return statusCode == 0; }

    /** The status code of a response, 0 for a request. */
    public int getStatusCode() { return statusCode; }

    public String getFrom() { return getHeaderAsString(HDR_FROM); }

    public String getTo() { return getHeaderAsString(HDR_TO); }

    /** The first value of the header, or null. */
    public String getHeaderAsString(String name) { return retrieveHeaderInUTF8Format(name, 0); }

    public String getHeaderValue(String name) { return getHeaderAsString(name); }

    /** The value at that position of the header, or null. */
    public synchronized String retrieveHeaderInUTF8Format(String name, int index) {
        List<String> values = headers.get(name.toLowerCase());
        return values == null || index >= values.size() ? null : values.get(index);
    }

    public synchronized void appendHeader(String name, String value) {
        List<String> values = headers.get(name.toLowerCase());
        if (values == null) headers.put(name.toLowerCase(), values = new ArrayList<String>());
        values.add(value);
    }

    public synchronized void replaceHeader(String name, int index, String value) {
        List<String> values = headers.get(name.toLowerCase());
        if (values == null || index >= values.size()) appendHeader(name, value);
        else values.set(index, value);
    }

    public String toString() { return isRequest() ? method : statusCode + " " + method; }
}
