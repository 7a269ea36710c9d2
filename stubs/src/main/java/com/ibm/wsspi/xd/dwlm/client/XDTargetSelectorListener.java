// Stand-in for the application server's callback of a target selection that completes after select returned WAIT.
package com.ibm.wsspi.xd.dwlm.client;

import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;

public interface XDTargetSelectorListener {
    /** The target chosen for the request, or null if none could be. */
    void selectNotification(TargetDescriptor targetDescriptor, HttpProxyServiceContext context, Object passBack);
}
