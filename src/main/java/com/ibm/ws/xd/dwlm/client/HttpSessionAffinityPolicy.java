package com.ibm.ws.xd.dwlm.client;

import java.util.Arrays;

/** The cookies that carry a session id, and the separator of the clone ids appended to the id. */
public class HttpSessionAffinityPolicy {
    /**
     * Shared by every caller of getDefault, and getCookieNames hands out this same array, so
     * changing it changes the default for all.
     */
    private static final HttpSessionAffinityPolicy DEFAULT = new HttpSessionAffinityPolicy(new String[] { "JSESSIONID" }, ":");

    private final String[] cookieNames;
    private final String delimiter;

    protected HttpSessionAffinityPolicy(String[] cookieNames, String delimiter) {
        this.cookieNames = cookieNames;
        this.delimiter = delimiter;
    }

    /** JSESSIONID, clone ids after ":". */
    public static HttpSessionAffinityPolicy getDefault() {
        return DEFAULT;
    }

    public String[] getCookieNames() {
        return cookieNames;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public String toString() {
        // For the default this prints "[JSESSIONID]:".
        return Arrays.toString(cookieNames) + delimiter;
    }
}
