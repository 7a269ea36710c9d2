// Stand-in for the application server's workload-management state of one proxied request: what it was mapped and
// classified to, and where affinity sends it.
package com.ibm.wsspi.xd.dwlm.client;

import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odr.rule.RouteAction;
import com.ibm.wsspi.proxy.filter.http.HttpProxyServiceContext;

public interface XDDWLMClientServiceContext {
    HttpProxyServiceContext getHttpProxyServiceContext();

    /** True if the request goes to a server it has session affinity to. */
    boolean isAffinity();

    ODCNode getCellNode();

    ODCNode getApplicationNode();

    ODCNode getModuleNode();

    ODCNode getUriPatternNode();

    ODCNode getClusterNode();

    ODCNode getTransactionClassNode();

    RouteAction getRouteAction();
}
