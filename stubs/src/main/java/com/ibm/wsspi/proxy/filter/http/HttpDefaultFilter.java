// Stand-in for the application server's base class of HTTP proxy filters.
package com.ibm.wsspi.proxy.filter.http;

import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.proxy.filter.FilterManager;
import com.ibm.wsspi.proxy.filter.FilterManagerService;
import com.ibm.wsspi.proxy.filter.FilterWrapper;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

public abstract class HttpDefaultFilter {
    /** The proxy's filter manager of this process. */
    protected FilterManager filterManager = (FilterManager) WsServiceRegistry.getService(FilterManagerService.class);

    /** Called once when the filter is loaded for its registration; runs init(). */
    public void init(FilterWrapper wrapper) throws Exception { init(); }

    public void init() throws Exception { }

    /** Called when the filter is taken out of service. */
    public void destroy() { }

    /** Runs the filter on one request; anything but STATUS_FILTER_SUCCESS ends the chain with that status. */
    public abstract StatusCodes doFilter(HttpProxyServiceContext context) throws Exception;
}
