// Stand-in for the application server's per-request context of the GIOP filters: the request and the filters'
// attributes.
package com.ibm.wsspi.giop.filter;

import com.ibm.wsspi.filter.ProxyServiceContext;

import java.util.HashMap;
import java.util.Map;

public class GiopProxyServiceContext implements ProxyServiceContext {
    private final Map<Integer, Object> attributes = new HashMap<Integer, Object>();
    private final Map<String, Object> namedAttributes = new HashMap<String, Object>();
    private final GiopRequest request;
    private boolean resumed;

    public GiopProxyServiceContext(GiopRequest request) { this.request = request; }

    public synchronized Object getAttribute(int index) { return attributes.get(index); }

    public synchronized void setAttribute(int index, Object value) { attributes.put(index, value); }

    public Map<Integer, Object> getAttributes() { return attributes; }

    public synchronized Object getAttribute(String name) { return namedAttributes.get(name); }

    public synchronized void setAttribute(String name, Object value) { namedAttributes.put(name, value); }

    public GiopRequest getRequest() { return request; }

    /**
     * Only records the call here; the server's context continues the suspended request.
     */
    public synchronized void resume() { resumed = true; }

    /** True once a filter that suspended the request resumed it. */
    public synchronized boolean isResumed() { return resumed; }
}
