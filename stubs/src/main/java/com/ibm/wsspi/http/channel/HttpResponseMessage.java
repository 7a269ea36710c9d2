// Stand-in for the application server's HTTP channel response message: its status code and headers.
package com.ibm.wsspi.http.channel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HttpResponseMessage {
    private int statusCode = 200;
    /** header name in lower case to its values, in arrival order */
    private final Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();

    public int getStatusCodeAsInt() { return statusCode; }

    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }

    public synchronized boolean containsHeader(String name) { return headers.containsKey(name.toLowerCase()); }

    /** The first value of the header, or null. */
    public synchronized String getHeaderAsString(String name) {
        List<String> values = headers.get(name.toLowerCase());
        return values == null ? null : values.get(0);
    }

    public synchronized void setHeader(String name, String value) {
        headers.put(name.toLowerCase(), new ArrayList<String>(List.of(value)));
    }

    /** Adds a value to the header, after the values it has. */
    public synchronized void appendHeader(String name, String value) {
        headers.computeIfAbsent(name.toLowerCase(), n -> new ArrayList<String>()).add(value);
    }

    public synchronized void removeHeader(String name) { headers.remove(name.toLowerCase()); }

    /** Every header with its values: name in lower case to values, in arrival order. */
    public synchronized Map<String, List<String>> getHeaders() { return new LinkedHashMap<String, List<String>>(headers); }
}
