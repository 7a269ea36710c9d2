/*
 * Checks whether any target spec of a routing action picks a given cluster. Each spec is
 * "kind=path", and its path is split on "/" into segments that are compared with names from the
 * tree, where "*" matches anything. The first segment is always the cell, matched against the
 * cluster's parent.
 */
package com.ibm.ws.xd.dwlm.client;

import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;
import com.ibm.wsspi.odr.rule.RouteAction;

/** The routing action of a request, asked which clusters its targets ("cluster=", "server=", "module=") name. */
public class HttpRouteAction {
    private final RouteAction action;

    public HttpRouteAction(RouteAction action) {
        this.action = action;
    }

    /** True if a target of the action is the cluster, a server of it, or a module deployed to it. */
    public boolean containsCluster(ODCNode cluster) throws ODCException {
        XDODCHelper odc = XDODCHelper.getXdInstance();
        String[] specs = action.getClusterSpecs();
        for (int i = 0; specs != null && i < specs.length; i++) {
            // Example: "server=cellA/node1/srv1" gives the kind "server" and the path [cellA,
            // node1, srv1]; it matches when the cluster's parent is cellA and the cluster holds a
            // server srv1 whose parent is node1.
            String[] spec = specs[i].split("=");
            String[] path = spec[1].split("/");
            // Specs for another cell are skipped before the kind is looked at.
            if (!matches(cluster.getParent().getName(), path[0])) continue;
            if (spec[0].equalsIgnoreCase("cluster") && matches(cluster.getName(), path[1])) return true;
            if (spec[0].equalsIgnoreCase("server")) {
                ODCNode[] servers = cluster.getNodes(odc.server);
                for (int j = 0; j < servers.length; j++)
                    if (matches(servers[j].getParent().getName(), path[1]) && matches(servers[j].getName(), path[2])) return true;
            }
            if (spec[0].equalsIgnoreCase("module")) {
                ODCNode[] wms = cluster.getNodes(odc.webModule);
                // For a module spec, the second segment is compared with the module's application
                // root and the last one with the module's name, so any segments between them are
                // ignored.
                for (int j = 0; j < wms.length; j++)
                    if (matches(OdcUtil.getModRoot(wms[j]), path[1]) && matches(wms[j].getName(), path[path.length - 1])) return true;
            }
        }
        return false;
    }

    private static boolean matches(String name, String pattern) {
        // Only a whole "*" is a wildcard; a partial pattern such as "srv*" is compared literally
        // and case-sensitively.
        return pattern.equals("*") || pattern.equals(name);
    }

    public String toString() { return action.toString(); }
}
