// Stand-in for the application server's target selector of the on-demand router.
package com.ibm.wsspi.xd.dwlm.client;

import com.ibm.wsspi.dwlm.client.TargetSelector;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;

public interface XDTargetSelector extends TargetSelector {
    XDDWLMClientServiceContext getXDDWLMClientServiceContext(HttpProxyServiceContext context);

    /**
     * Chooses the target of the request: STATUS_FILTER_SUCCESS with the target descriptor set on the context,
     * STATUS_FILTER_WAIT when the listener is told later, or an error status.
     */
    StatusCodes select(HttpProxyServiceContext context, XDTargetSelectorListener listener, Object passBack)
        throws Exception;

    StatusCodes select(XDDWLMClientServiceContext context, boolean affinityOnly, XDTargetSelectorListener listener,
                       Object passBack) throws Exception;
}
