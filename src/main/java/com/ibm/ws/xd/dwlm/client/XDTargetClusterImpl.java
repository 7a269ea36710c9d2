package com.ibm.ws.xd.dwlm.client;

import com.ibm.ws.dwlm.client.TargetClusterImpl;
import com.ibm.ws.dwlm.client.TargetServerApplicationImpl;
import com.ibm.wsspi.dwlm.client.HttpTargetSelectorModule;
import com.ibm.wsspi.dwlm.client.ProtocolMap;
import com.ibm.wsspi.http.channel.HttpConstants;
import com.ibm.wsspi.http.channel.values.StatusCodes;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.proxy.filter.http.HttpFilterStatusCode;
import com.ibm.wsspi.xd.dwlm.client.XDTargetSelectorListener;

import java.util.HashSet;
import java.util.Set;

/** A target cluster of the router: selects a server application for a request by its load balancer. */
public class XDTargetClusterImpl extends TargetClusterImpl {
    private final TargetApplication targetApp;
    private final XDTargetSelectorImpl selector;

    public XDTargetClusterImpl(String key, ODCNode moduleNode, ODCNode clusterNode, ProtocolMap protocolMap,
                               TargetApplication targetApp, XDTargetSelectorImpl selector) {
        super(key, moduleNode, clusterNode, protocolMap);
        this.targetApp = targetApp;
        this.selector = selector;
    }

    public ODCNode getClusterNode() { return clusterNode; }

    public ODCNode getModuleNode() { return moduleNode; }

    public String getPath() { return getKey(); }

    public HttpTargetSelectorModule[] getLoadBalancerModuleArray() { return selector.allModules; }

    /** The summed weight of the servers that take new requests. */
    public int getWeight() {
        int weight = 0;
        TargetServerApplicationImpl[] servers = getServers();
        for (int i = 0; i < servers.length; i++) {
            XDTargetServerImpl s = ((XDTargetServerApplicationImpl) servers[i]).xdServer;
            // Plain weights are summed; the load balancer's maintenance-mode floor of 1 is not
            // applied here.
            if (s.takesNewRequests()) weight += s.getWeight();
        }
        return weight;
    }

    /**
     * Selects the target of the request: STATUS_FILTER_SUCCESS with the target set on the context, STATUS_FILTER_WAIT
     * while an edition rollout holds the application here (the caller is told later), or STATUS_UNAVAILABLE.
     */
    public StatusCodes select(XDDWLMClientServiceContextImpl ctx, boolean affinityOnly, XDTargetSelectorListener caller,
                              Object passback) throws Exception {
        // With affinityOnly set, this cluster never picks a server by load.
        if (affinityOnly) return HttpConstants.STATUS_UNAVAILABLE;
        // a default cluster (no cluster node) holds for the application on the cluster the request is classified to
        TargetApplication app = targetApp;
        // Only a default cluster, which has no TargetApplication of its own, needs this lookup,
        // and only when the request carries a cluster node.
        if (app == null && ctx.getClusterNode() != null)
            app = selector.getTargetApplication(moduleNode.getParent(), ctx.getClusterNode());
        // A hold is checked only when there is a caller to notify later.
        if (caller != null && app != null && app.hold(ctx, caller, passback, selector))
            return HttpFilterStatusCode.STATUS_FILTER_WAIT;
        String protocol = getProtocolMap().mapProtocol(ctx.getHttpProxyServiceContext().getRequest().getScheme());
        // The first load balancer module must be an XDLoadBalancerModule, or this cast throws.
        XDLoadBalancerModule lb = (XDLoadBalancerModule) getLoadBalancerModuleArray()[0];
        Set<XDTargetServerApplicationImpl> tried = new HashSet<XDTargetServerApplicationImpl>();
        // Each server the balancer returns joins tried, so no server is offered twice, and the
        // loop ends when the balancer runs out of servers. A null from setTargetInfo means the
        // target was set.
        for (XDTargetServerApplicationImpl s; (s = lb.select(this, ctx, tried)) != null; tried.add(s)) {
            if (s.setTargetInfo(ctx, protocol) == null) return HttpFilterStatusCode.STATUS_FILTER_SUCCESS;
        }
        return HttpConstants.STATUS_UNAVAILABLE;
    }
}
