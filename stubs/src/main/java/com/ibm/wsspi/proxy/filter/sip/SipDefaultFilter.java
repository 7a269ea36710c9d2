// Stand-in for the application server's base class of SIP proxy filters.
package com.ibm.wsspi.proxy.filter.sip;

import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.proxy.filter.FilterManager;
import com.ibm.wsspi.proxy.filter.FilterManagerService;
import com.ibm.wsspi.runtime.service.WsServiceRegistry;

public abstract class SipDefaultFilter {
    /** The proxy's filter manager of this process. */
    protected FilterManager filterManager = (FilterManager) WsServiceRegistry.getService(FilterManagerService.class);

    /** Called once when the filter is loaded for its registration. */
    public void init() throws Exception { }

    /** Runs the filter on one message; anything but STATUS_FILTER_SUCCESS ends the chain with that status. */
    public abstract StatusCodes doFilter(SipProxyServiceContext context) throws Exception;

    /** Called when the filter is taken out of service. */
    public void destroy() { }
}
