// Stand-in for the application server's base class of HTTP proxy filters.
package com.ibm.wsspi.proxy.filter.http;

import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.proxy.filter.FilterWrapper;

public abstract class HttpDefaultFilter {
    /** Called once when the filter is loaded for its registration. */
    public abstract void init(FilterWrapper wrapper) throws Exception;

    /** Runs the filter on one request; anything but STATUS_FILTER_SUCCESS ends the chain with that status. */
    public abstract StatusCodes doFilter(HttpProxyServiceContext context) throws Exception;
}
