/*
 * Reads and writes a cluster member's server weight in the ODC "target" tree, and checks whether a
 * middleware server reports a running state. Both weight methods look up the local cell name and
 * walk from the tree root through the cell node and cluster node to the cluster's server-type
 * nodes. They scan those for the first node whose own name equals nodeName and whose parent's name
 * equals serverName. The walk and the property access happen while holding the tree's monitor.
 * When no node matches, the setter changes nothing and the getter returns 0.
 */
package com.ibm.ws.xd.config.dc.middlewareserver;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCPropertyValueWrapper;
import com.ibm.wsspi.odc.ODCTree;

/**
 * This is a utility class which wraps commonly used ODC operations for MWS
 */
public abstract class DynamicClusterMWSUtil {

    private static final TraceComponent tc = Tr.register(DynamicClusterMWSUtil.class, "XDAdmin", "com.ibm.ws.xd.xdadmin.dc.resources.xdadmindc");


    /**
     * Any failure from the admin service or the tree walk propagates to the caller as an
     * Exception; a missing match is not treated as a failure.
     */
    public static void setClusterMemberWeight(String clusterName, String nodeName, String serverName, Integer newWeight)
        throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "setClusterMemberWeight", new Object[]{clusterName,nodeName,serverName,newWeight});

        String cellName = AdminServiceFactory.getAdminService().getCellName();
        ODCHelper odch = ODCHelper.getInstance();

        // get the ODC target tree
        ODCTree tree = odch.mgr.getTree("target");
        // Holding the tree's lock across both the walk and the write means other code that
        // synchronizes on the same tree cannot run in between.
        synchronized (tree) {

            // get the server nodes of the cluster
            ODCNode[] serverNodes = tree.getRoot()
                      .getNode(odch.cell, cellName)
                      .getNode(odch.cluster, clusterName)
                      .getNodes(odch.server);

            // set the server weight of desired node
            boolean nodeFound = false;
            // The loop ends at the first match because nodeFound becomes true, and null entries in
            // the array are skipped instead of failing.
            for (int i = 0; i < serverNodes.length && nodeFound == false; i++) {
                ODCNode node = serverNodes[i];
                if (node != null) {
                    if (node.getName().equals(nodeName)) {
                       ODCNode parentNode = node.getParent();
                       if (parentNode != null) {
                          // A match needs both names, the node's own name against nodeName and its
                          // parent's name against serverName; if either differs the node is passed
                          // over.
                          if (parentNode.getName().equals(serverName)) {
                             nodeFound = true;
                             // The old weight is read only so it can appear in the trace message,
                             // for example "from 5 to 10".
                             int currentWeight = node.getIntProperty(odch.serverWeight);
                             if (tc.isDebugEnabled())
                                 Tr.debug(tc, "Changing ODC server weight from "+currentWeight+" to "+newWeight);
                             node.setProperty(odch.serverWeight, new ODCPropertyValueWrapper(newWeight,1));
                             // The weight is read back only when debug tracing is on, purely to
                             // record what was stored; it has no effect on the method's behavior.
                             if (tc.isDebugEnabled()) {
                                 int verifyNewWeight = node.getIntProperty(odch.serverWeight);
                                 Tr.debug(tc, "New ODC server weight = "+verifyNewWeight);
                             }
                          }
                       }
                    }
                }
            }

        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "setClusterMemberWeight");
    }

    public static Integer getClusterMemberWeight(String clusterName, String nodeName, String serverName)
        throws Exception
    {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "getClusterMemberWeight", new Object[]{clusterName,nodeName,serverName});

        // Stays 0 unless a matching node is found, so a missing member and a member whose weight
        // is 0 give the same result.
        int clusterMemberWeight = 0;
        String cellName = AdminServiceFactory.getAdminService().getCellName();
        ODCHelper odch = ODCHelper.getInstance();

        // get the ODC target tree
        ODCTree tree = odch.mgr.getTree("target");
        synchronized (tree) {

            // get the server nodes of the cluster
            ODCNode[] serverNodes = tree.getRoot()
                      .getNode(odch.cell, cellName)
                      .getNode(odch.cluster, clusterName)
                      .getNodes(odch.server);

            // get the server weight of desired node
            boolean nodeFound = false;
            for (int i = 0; i < serverNodes.length && nodeFound == false; i++) {
                ODCNode node = serverNodes[i];
                if (node != null) {
                    if (node.getName().equals(nodeName)) {
                       ODCNode parentNode = node.getParent();
                       if (parentNode != null) {
                          if (parentNode.getName().equals(serverName)) {
                             nodeFound = true;
                             clusterMemberWeight = node.getIntProperty(odch.serverWeight);
                             if (tc.isDebugEnabled())
                                 Tr.debug(tc, "ODC server weight = "+clusterMemberWeight);
                          }
                       }
                    }
                }
            }
        }

        if (tc.isEntryEnabled())
            Tr.exit(tc, "getClusterMemberWeight", new Integer(clusterMemberWeight));

       // The primitive weight is boxed for the return, so the caller never receives null.
       return new Integer(clusterMemberWeight);

    }

        /**
         * The cluster name and node name are passed to getProcessStatus in that order, and the
         * result depends only on the status string it returns.
         */
        public static boolean isMiddlewareServerRunning(String clusterName, String nodeName)
        {
            if (tc.isEntryEnabled())
                Tr.entry(tc, "isMiddlewareServerRunning", new Object[]{clusterName, nodeName});

            boolean isRunning = false;

            // get state of dynamic server
            String dynamicServerState = MiddlewareServerAdminUtils.getProcessStatus(clusterName,
                                                                                   nodeName);

            // Only the exact, case-sensitive string "RUNNING" counts as running; a null status or
            // any other string gives false.
            if (dynamicServerState != null && dynamicServerState.equals("RUNNING"))
            {
                isRunning = true;
            }

            if (tc.isEntryEnabled())
                Tr.exit(tc, "isMiddlewareServerRunning", new Boolean(isRunning));

            return isRunning;

        }

}
