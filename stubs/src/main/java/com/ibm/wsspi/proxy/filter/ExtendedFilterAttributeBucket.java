// Stand-in for the application server's per-request attribute bucket of the proxy filters, by WsMapFactory index.
package com.ibm.wsspi.proxy.filter;

import java.util.Map;

public interface ExtendedFilterAttributeBucket {
    Object getAttribute(int index);

    void setAttribute(int index, Object value);

    /** All attributes, index to value. */
    Map<Integer, Object> getAttributes();
}
