package com.ibm.ws.odr;

/**
 * The ODR's own state for one request, kept in the proxy's per-request context under one attribute index.
 */
public class XdServiceContextImpl {
    /** The index, from the filter manager's WsMapFactory, under which the context is kept. */
    protected static int proxyServiceContextKey;

    public static void setProxyServiceContextKey(int key) {
        // Until this is called the index is 0, so it must be set before any context is obtained.
        proxyServiceContextKey = key;
    }
}
