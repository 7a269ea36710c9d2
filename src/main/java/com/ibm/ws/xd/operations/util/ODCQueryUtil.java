package com.ibm.ws.xd.operations.util;

import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
import com.ibm.wsspi.odc.ODCTree;
import com.ibm.wsspi.odc.xd.XDODCHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Questions answered from the target ODC tree.
 */
public class ODCQueryUtil {

    /**
     * The node groups of the clusters an application's web or EJB module is deployed to. Throws
     * when the cell, the application or the module is not in the tree.
     */
    public static List<String> listNodeGroupsForModule(String cellName, String appName, String moduleName)
            throws ODCException {
        XDODCHelper odc = XDODCHelper.getXdInstance();
        // Each lookup through child throws an ODCException naming the missing type, the name and
        // the parent's path.
        ODCNode cell = child(target(odc).getRoot(), odc.cell, cellName);
        ODCNode app = child(cell, odc.application, appName);
        // The web module is looked up without throwing, and only the EJB lookup throws. A name
        // present as both resolves to the web module.
        ODCNode mod = app.getChild(odc.webModule, moduleName);
        if (mod == null) {
            mod = child(app, odc.ejbModule, moduleName);
        }
        List<String> groups = new ArrayList<String>();
        // Each node group appears once, in the order its clusters come. A cluster with no node
        // group adds nothing, and no clusters gives an empty list.
        for (ODCNode cluster : mod.getParents(odc.cluster)) {
            ODCNode group = cluster.getNode(odc.nodeGroup); // a cluster is in one node group
            if (group != null && !groups.contains(group.getName())) {
                groups.add(group.getName());
            }
        }
        return groups;
    }

    /** The routing work classes of an application edition ("app-edition1"). Throws when the cell or edition is not in the tree. */
    public static List<String> listRoutingWorkClassNodesForApplicationEdition(String cellName, String appEditionName)
            throws ODCException {
        List<String> names = new ArrayList<String>();
        // An edition with no routing work classes gives an empty list.
        for (ODCNode wc : edition(cellName, appEditionName).getChildren(XDODCHelper.getXdInstance().webRouteWorkClass)) {
            names.add(wc.getName());
        }
        return names;
    }

    /** The rules of a routing work class of an application edition, each as {action, expression}. */
    public static List<String[]> listRulesForApplicationRoutingPolicyWorkClass(String cellName, String appEditionName,
            String workClassName) throws ODCException {
        XDODCHelper odc = XDODCHelper.getXdInstance();
        List<String[]> rules = new ArrayList<String[]>();
        for (ODCNode rule : child(edition(cellName, appEditionName), odc.webRouteWorkClass, workClassName).getChildren(odc.rule)) {
            // Both properties are cast to String, so a value of another type throws
            // ClassCastException.
            rules.add(new String[] {(String) rule.getProperty(odc.ruleAction), (String) rule.getProperty(odc.ruleExpression)});
        }
        return rules;
    }

    /** A server's type in the tree (APPLICATION_SERVER, ONDEMAND_ROUTER, ...). Throws when the server is not in the tree. */
    public static String getServerTypeValue(String cellName, String nodeName, String serverName) throws ODCException {
        return (String) server(cellName, nodeName, serverName).getProperty(XDODCHelper.getXdInstance().serverType);
    }

    /** The cluster a server belongs to in the tree, or null when it is in none. Throws when the server is not in the tree. */
    public static ODCNode getClusterNodeForServer(String cellName, String nodeName, String serverName) throws ODCException {
        // This can be null: the server node exists, but no cluster is its parent.
        return server(cellName, nodeName, serverName).getParent(XDODCHelper.getXdInstance().cluster);
    }

    private static ODCNode server(String cellName, String nodeName, String serverName) throws ODCException {
        XDODCHelper odc = XDODCHelper.getXdInstance();
        ODCNode cell = child(target(odc).getRoot(), odc.cell, cellName);
        return child(child(cell, odc.node, nodeName), odc.server, serverName);
    }

    private static ODCNode edition(String cellName, String appEditionName) throws ODCException {
        XDODCHelper odc = XDODCHelper.getXdInstance();
        // The edition is looked up as an application node under its edition name.
        return child(child(target(odc).getRoot(), odc.cell, cellName), odc.application, appEditionName);
    }

    /** The target tree; throws where there is none (a process that builds no tree, such as the scripting client). */
    private static ODCTree target(XDODCHelper odc) throws ODCException {
        // Every query here reads the tree registered under the name "target".
        ODCTree tree = odc.mgr.getTree("target");
        if (tree == null) {
            throw new ODCException("No target tree");
        }
        return tree;
    }

    private static ODCNode child(ODCNode parent, ODCNodeType type, String name) throws ODCException {
        // The parent must not be null. Each caller passes either the tree's root or a node already
        // checked by this method.
        ODCNode n = parent.getChild(type, name);
        if (n == null) {
            throw new ODCException("No " + type + " " + name + " under " + parent.getPath());
        }
        return n;
    }
}
