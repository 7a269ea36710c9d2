/*
 * Parses one policy value, decides which modules it covers by their application root, and builds a
 * module's cluster selector with the algorithm it names. MCRPManager makes a policy for each
 * policy node of this router and asks it for selectors.
 */
package com.ibm.ws.xd.dwlm.client;

import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A multi-cluster routing policy of this router (a "multiClusterRoutingPolicy..." custom property, value
 * "&lt;application&gt;:&lt;WRR|WLOR|Failover&gt;"): the modules of that application ("*": of every one) are balanced
 * over all clusters they are deployed to.
 */
public class MCRPPolicy {
    private final String application;
    private final String algorithm;
    private final XDTargetSelectorImpl selector;

    MCRPPolicy(String value, XDTargetSelectorImpl selector) {
        // The split is at the last colon, so an application name may itself hold colons:
        // "shop:app:WRR" gives the application "shop:app" and the algorithm "WRR". Without a
        // colon, colon is -1, the application is "*" and the whole value is the algorithm.
        int colon = value.lastIndexOf(':');
        application = colon < 0 ? "*" : value.substring(0, colon);
        algorithm = value.substring(colon + 1);
        this.selector = selector;
    }

    boolean appliesTo(ODCNode mod) throws Exception {
        // The module's parent node is the application whose root is compared.
        return application.equals("*") || application.equals(OdcUtil.getAppRoot(mod.getParent()));
    }

    public MCRPSelector createClusterSelector(ODCNode mod, String suffix) throws Exception {
        List<XDTargetClusterImpl> list = new ArrayList<XDTargetClusterImpl>();
        ODCNode[] clusters = mod.getNodes(XDODCHelper.getXdInstance().cluster);
        // One target cluster for each cluster the module is linked to in the tree, in the tree's
        // order, which is the order failover tries them in.
        for (int i = 0; i < clusters.length; i++) list.add(selector.getTargetCluster(mod, clusters[i], true, suffix));
        XDTargetClusterImpl[] a = list.toArray(new XDTargetClusterImpl[0]);
        // Algorithm names are compared with the selector's constants regardless of case; an
        // unknown name is only refused here, when a selector is built, and not when the value is
        // parsed.
        if (algorithm.equalsIgnoreCase(XDTargetSelectorImpl.LB_WRR)) return new MCRPSelectorWRR(a);
        if (algorithm.equalsIgnoreCase(XDTargetSelectorImpl.LB_WLOR)) return new MCRPSelectorWLOR(a);
        if (algorithm.equalsIgnoreCase(XDTargetSelectorImpl.LB_FAILOVER)) return new MCRPSelectorFailover(a);
        throw new IllegalArgumentException("invalid multi-cluster routing policy algorithm: " + algorithm);
    }

    public String toString() { return application + ":" + algorithm; }
}
