package com.ibm.ws.odr.http;

import com.ibm.ws.odr.XdServiceContextImpl;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;

/**
 * The ODR's own state for one HTTP request.
 */
public class XdHttpServiceContextImpl extends XdServiceContextImpl {
    /** The context of this request, created and kept in the proxy context on first use. */
    public static XdHttpServiceContextImpl obtain(HttpProxyServiceContext context) {
        // A value of another type stored under the same index makes this cast throw
        // ClassCastException.
        XdHttpServiceContextImpl xdsc = (XdHttpServiceContextImpl) context.getAttribute(proxyServiceContextKey);
        if (xdsc == null) {
            xdsc = new XdHttpServiceContextImpl();
            // Later calls for the same request find this instance, so all filters share one
            // context.
            context.setAttribute(proxyServiceContextKey, xdsc);
        }
        return xdsc;
    }
}
