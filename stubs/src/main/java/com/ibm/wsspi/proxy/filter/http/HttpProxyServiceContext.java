// Stand-in for the application server's per-request context of the HTTP proxy: attributes by WsMapFactory index.
package com.ibm.wsspi.proxy.filter.http;

import java.util.HashMap;
import java.util.Map;

public class HttpProxyServiceContext {
    private final Map<Integer, Object> attributes = new HashMap<Integer, Object>();

    public Object getAttribute(int index) { return attributes.get(index); }

    public void setAttribute(int index, Object value) { attributes.put(index, value); }

    private final Map<String, Object> namedAttributes = new HashMap<String, Object>();

    public Object getAttribute(String name) { return namedAttributes.get(name); }

    public void setAttribute(String name, Object value) { namedAttributes.put(name, value); }
}
