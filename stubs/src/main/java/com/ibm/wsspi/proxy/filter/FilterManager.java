// Stand-in for the application server's proxy filter manager.
package com.ibm.wsspi.proxy.filter;

import com.ibm.wsspi.util.WsMapFactory;

public interface FilterManager {
    /** The factory of the per-request attribute indexes that the filters share. */
    WsMapFactory getWsMapFactory();
}
