package com.ibm.ws.classify.filter;

import com.ibm.wsspi.proxy.filter.FilterManager;
import com.ibm.wsspi.proxy.filter.FilterManagerService;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;
import com.ibm.wsspi.util.WsMapFactory;

/** The classification of HTTP requests in the proxy's filter chain. */
public class HttpRequestClassificationFilter {
    /** The factory of the request attribute indexes that the proxy's filters share. */
    public static WsMapFactory getMyWsMapFactory() {
        // The service is looked up again on every call and never cached; it must be a
        // FilterManager, or the cast throws.
        return ((FilterManager) WsServiceRegistry.getService(HttpRequestClassificationFilter.class, FilterManagerService.class))
            .getWsMapFactory();
    }
}
