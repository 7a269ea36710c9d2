// Stand-in for the application server's access to the workload-management state that a proxied request carries.
package com.ibm.wsspi.xd.dwlm.client;

import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;

public class XDDWLMUtil {
    /** The name of the request attribute under which the state is kept. */
    public static final String CONTEXT_ATTRIBUTE = XDDWLMClientServiceContext.class.getName();

    /** The state of the request, or null if none was made for it. */
    public static XDDWLMClientServiceContext getXDDWLMClientServiceContext(HttpProxyServiceContext context) {
        return (XDDWLMClientServiceContext) context.getAttribute(CONTEXT_ATTRIBUTE);
    }
}
