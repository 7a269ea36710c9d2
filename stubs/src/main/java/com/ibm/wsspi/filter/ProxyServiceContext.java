// Stand-in for the application server's per-request context common to the proxy's protocols.
package com.ibm.wsspi.filter;

import com.ibm.wsspi.proxy.filter.ExtendedFilterAttributeBucket;

public interface ProxyServiceContext extends ExtendedFilterAttributeBucket {
    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    /** Continues a request that a filter suspended. */
    void resume();
}
