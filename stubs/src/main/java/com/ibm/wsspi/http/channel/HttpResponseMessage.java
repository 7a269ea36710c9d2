// Stand-in for the application server's HTTP channel response message: its status code and headers.
package com.ibm.wsspi.http.channel;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpResponseMessage {
    private int statusCode = 200;
    /** header name in lower case to its value */
    private final Map<String, String> headers = new LinkedHashMap<String, String>();

    public int getStatusCodeAsInt() { return statusCode; }

    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }

    public synchronized boolean containsHeader(String name) { return headers.containsKey(name.toLowerCase()); }

    public synchronized String getHeaderAsString(String name) { return headers.get(name.toLowerCase()); }

    public synchronized void setHeader(String name, String value) { headers.put(name.toLowerCase(), value); }

    public synchronized void removeHeader(String name) { headers.remove(name.toLowerCase()); }
}
