package com.ibm.ws.xd.operations.util;

import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCNodeType;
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
        ODCNode cell = child(odc.mgr.getTree("target").getRoot(), odc.cell, cellName);
        ODCNode app = child(cell, odc.application, appName);
        ODCNode mod = app.getChild(odc.webModule, moduleName);
        if (mod == null) {
            mod = child(app, odc.ejbModule, moduleName);
        }
        List<String> groups = new ArrayList<String>();
        for (ODCNode cluster : mod.getChildren(odc.cluster)) {
            for (ODCNode group : cluster.getParents(odc.nodeGroup)) {
                if (!groups.contains(group.getName())) {
                    groups.add(group.getName());
                }
            }
        }
        return groups;
    }

    private static ODCNode child(ODCNode parent, ODCNodeType type, String name) throws ODCException {
        ODCNode n = parent.getChild(type, name);
        if (n == null) {
            throw new ODCException("No " + type + " " + name + " under " + parent.getPath());
        }
        return n;
    }
}
