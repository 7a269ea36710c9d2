// Stand-in for the application server's HTTP channel request message.
package com.ibm.wsspi.http.channel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.servlet.http.Cookie;

public class HttpRequestMessage {
    private String requestURI;
    /**
     * Nothing changes the scheme, so it is always http in this stub and getVirtualPort falls back
     * to 80. The server's message gives the scheme the request came in on.
     */
    private String scheme = "http";
    /** header name in lower case to its values, in arrival order */
    private final Map<String, List<String>> headers = new LinkedHashMap<String, List<String>>();

    public String getRequestURI() { return requestURI; }
    public void setRequestURI(String requestURI) { this.requestURI = requestURI; }

    public String getScheme() { return scheme; }

    private String method = "GET";

    public String getMethod() { return method; }

    public void setMethod(String method) { this.method = method; }

    /** The URL of the request as the client addressed it: scheme, Host header and URI. */
    public String getRequestURLAsString() {
        String host = getHeaderAsString("Host");
        return scheme + "://" + (host == null ? "localhost" : host) + (requestURI == null ? "/" : requestURI);
    }

    public synchronized boolean containsHeader(String name) { return headers.containsKey(name.toLowerCase()); }

    /** The first value of the header, or null. */
    public synchronized String getHeaderAsString(String name) {
        List<String> values = headers.get(name.toLowerCase());
        return values == null ? null : values.get(0);
    }

    public synchronized void setHeader(String name, String value) {
        List<String> values = new ArrayList<String>();
        values.add(value);
        headers.put(name.toLowerCase(), values);
    }

    /** Adds a value to the header, after the values it has. */
    public synchronized void appendHeader(String name, String value) {
        headers.computeIfAbsent(name.toLowerCase(), n -> new ArrayList<String>()).add(value);
    }

    /** Every header with its values: name in lower case to values, in arrival order. */
    public synchronized Map<String, List<String>> getHeaders() { return new LinkedHashMap<String, List<String>>(headers); }

    /** The host of the Host header, without its port. */
    public String getVirtualHost() {
        String host = getHeaderAsString("Host");
        if (host == null) return null;
        int colon = host.lastIndexOf(':');
        return colon < 0 ? host : host.substring(0, colon);
    }

    /** The port of the Host header, else the default port of the scheme. */
    public int getVirtualPort() {
        String host = getHeaderAsString("Host");
        int colon = host == null ? -1 : host.lastIndexOf(':');
        return colon >= 0 ? Integer.parseInt(host.substring(colon + 1)) : "https".equals(scheme) ? 443 : 80;
    }

    /** The cookie of that name in the Cookie headers, or null. */
    public Cookie getCookie(String name) {
        String value = getCookieValue(name);
        return value == null ? null : new Cookie(name, value);
    }

    public synchronized String getCookieValue(String name) {
        List<String> values = headers.get(HttpConstants.HDR_COOKIE.toLowerCase());
        for (int i = 0; values != null && i < values.size(); i++) {
            for (String c : values.get(i).split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0 && c.substring(0, eq).trim().equals(name)) return c.substring(eq + 1).trim();
            }
        }
        return null;
    }

    /** Replaces the cookie of that name in the given cookie header; a null value only removes it. */
    public synchronized void setCookie(String name, String value, String header) {
        removeCookie(name, header);
        if (value != null) {
            List<String> values = headers.get(header.toLowerCase());
            if (values == null) setHeader(header, name + "=" + value);
            else values.set(0, values.get(0) + "; " + name + "=" + value);
        }
    }

    /** Removes the cookie of that name from the given cookie header; true if it was there. */
    public synchronized boolean removeCookie(String name, String header) {
        List<String> values = headers.get(header.toLowerCase());
        boolean removed = false;
        for (int i = 0; values != null && i < values.size(); i++) {
            StringBuilder kept = new StringBuilder();
            for (String c : values.get(i).split(";")) {
                int eq = c.indexOf('=');
                if (eq > 0 && c.substring(0, eq).trim().equals(name)) removed = true;
                else if (c.trim().length() > 0) kept.append(kept.length() > 0 ? "; " : "").append(c.trim());
            }
            values.set(i, kept.toString());
        }
        if (values != null) {
            for (Iterator<String> i = values.iterator(); i.hasNext();) if (i.next().length() == 0) i.remove();
            if (values.isEmpty()) headers.remove(header.toLowerCase());
        }
        return removed;
    }
}
