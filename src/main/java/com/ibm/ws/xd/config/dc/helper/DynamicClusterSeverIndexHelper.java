/*
 * Prunes special endpoints from the server index entries of dynamic cluster members so they match
 * the endpoint names that the cluster itself declares. compareAndUpdateServerIndexWithMembers
 * reads the allowed names from the serverindex.xml of the cluster context through
 * getAvailableEndPoints. It then walks the cluster's members and calls removeUnwantedEndPoints on
 * each member's node context. Endpoint names that start with OVERLAY, in any case, are kept. Each
 * changed node file is saved at once, and the workspace is synched only when it was created inside
 * the top-level call.
 */
package com.ibm.ws.xd.config.dc.helper;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.models.config.serverindex.NamedEndPoint;
import com.ibm.websphere.models.config.serverindex.ServerEntry;
import com.ibm.websphere.models.config.serverindex.ServerIndex;
import com.ibm.websphere.models.config.topology.cluster.ClusterMember;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import com.ibm.ws.xd.config.dc.exception.DynamicClusterNotFoundException;
import com.ibm.ws.xd.config.dc.util.DynamicClusterConfigUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

public class DynamicClusterSeverIndexHelper {
    private static final TraceComponent tc = Tr.register(DynamicClusterSeverIndexHelper.class,
            "xdadmin.dc",
            "com.ibm.ws.xd.xdadmin.dc.resources.xdadmindc");

    /**
     * Returns true if the serverindex.xml of any member's node was changed. When clusterMemberName
     * is non-null, the work is limited to that one member. A null workspace is replaced by a
     * temporary one, which is synched on change and removed in finally. Exceptions from the called
     * methods, including a failed save, still propagate, and no synch happens then.
     */
    public static boolean compareAndUpdateServerIndexWithMembers(String cellName, String clusterName, WorkSpace workspace, String clusterMemberName) throws WorkSpaceException, IOException,
            DynamicClusterNotFoundException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "compareAndUpdateServerIndexWithMembers", new Object[] { cellName, clusterName, workspace, clusterMemberName });
        }

        boolean modified = false;
        // This is non-null only when the workspace is created here, and later steps use it as the
        // flag for synch and removal.
        String workspaceName = null;        
        try {
            // we need to gurantee that workspace is not null
            if (workspace == null) {
                workspaceName = "DCCM117_"
                        + System.currentTimeMillis();

                workspace = WorkSpaceManagerFactory.getManager().getWorkSpace(workspaceName);
            }

            // For cell c1 and cluster dc1, this gives cells/c1/dynamicclusters/dc1.
            String contextName = "cells/" + cellName
                    + "/dynamicclusters/" + clusterName;

            RepositoryContext clusterContext = workspace.findContext(contextName);
            // The cluster's own serverindex.xml gives the allowed endpoint names, looked up by the
            // cluster name as the server name. Without a readable one the members are left as
            // they are.
            Collection endPoints = clusterContext == null ? null : getAvailableEndPoints(clusterName, clusterContext);

            ListIterator<ClusterMember> dmIt = DynamicClusterConfigUtil.getDynamicClusterMembersOnNode(cellName, clusterName,
                    null, workspace).listIterator();

            // A null endPoints stops the loop before any member is read, so false is returned. An
            // empty collection still runs the loop, and then every non-OVERLAY endpoint of each
            // matching member counts as unwanted.
            while (endPoints != null && dmIt.hasNext()) {
                ClusterMember clusterMember = dmIt.next();
                String memberName = clusterMember.getMemberName();
                String nodeName = clusterMember.getNodeName();
                //if the "clusterMemberName" is something other than null,
                //we only update the servers that have the same memberName
                if (clusterMemberName != null && !clusterMemberName.equals(memberName)) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "Skip diff/merge to this clusterMemberName="
                                + memberName);
                    }
                    continue;
                }

                //check the node of this member should be included, but for some nodes,
                //such as non XD nodes or at a differnet was level as dmgr, they are not replicated
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "Checking for non XD nodes or unsupported XD nodes during replication");
                }
                if (!DynamicClusterConfigUtil.isSupportedXDNode(cellName, nodeName, workspace)) {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, nodeName
                                + " is not a XD node or a XD node but not at the same WAS level as the dmgr, it wil not be replicated");
                    }
                    continue;
                }

                // For node n1, this gives cells/c1/nodes/n1. If the lookup yields null,
                // removeUnwantedEndPoints fails inside its try, logs the failure and reports no
                // change.
                String nodeContextName = "cells/" + cellName
                        + "/nodes/" + nodeName;
                RepositoryContext nodeContext = workspace.findContext(nodeContextName);

                if (removeUnwantedEndPoints(memberName, nodeContext, endPoints)) {
                    modified = true;
                }
            }
            // Only a workspace created here is synched, and only if some member changed; a
            // workspace supplied by the caller is not synched here.
            if (modified && workspaceName != null && workspace != null) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "workspace was created here, so sync the workspace here");
                }
                workspace.synch(new HashMap());
            }
        } finally {
            // This runs on every exit path, so removal of a temporary workspace is always
            // attempted, and any error from that removal is ignored.
            if (workspaceName != null && workspace != null) {
                try {
                    if (tc.isDebugEnabled()) {
                        Tr.debug(tc, "remove the workspace we have created here");
                    }
                    WorkSpaceManagerFactory.getManager().removeWorkSpace(workspaceName);
                } catch (Exception e) {
                }
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "compareAndUpdateServerIndexWithMembers", new Boolean(modified));
        }

        return modified;
    }

    /**
     * Returns the special endpoint names for serverName in this context's serverindex.xml. If the
     * file has no such server, the list is empty; if it cannot be read, null is returned.
     */
    public static Collection getAvailableEndPoints(String serverName, RepositoryContext nodeContext) {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "getAvailableEndPoints", new Object[] { serverName, nodeContext });
        }

        // It starts as an empty list, so a readable file with no matching server gives an empty
        // result rather than null.
        Collection availableEndPoints = new ArrayList();
        ServerEntry targetServerEntry = null;

        try {

            // A null context or any load error lands in the catch below.
            Resource res = nodeContext.getResourceSet().createResource(URI.createURI("serverindex.xml"));

            res.load(new HashMap());
            Iterator resI = res.getContents().iterator();
            while (resI.hasNext()) {
                ServerIndex si = (ServerIndex) resI.next();
                List servers = si.getServerEntries();
                Iterator it = servers.iterator();
                while (it.hasNext()) {
                    ServerEntry se = (ServerEntry) it.next();
                    // The break leaves only the inner loop, so with several ServerIndex roots a
                    // later matching entry replaces an earlier one. A server entry with a null
                    // name throws here, and the whole result becomes null.
                    if (se.getServerName().equals(serverName)) {

                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Found ServerEntry for serverName=" + serverName);
                        }
                        targetServerEntry = se;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            // Load errors are logged and not thrown; null tells them apart from an empty list.
            FFDCFilter.processException(e, "com.ibm.ws.xd.config.dc.helper.DynamicClusterSeverIndexHelper.getAvailableEndPoints", "164");
            availableEndPoints = null;
            targetServerEntry = null;
        }

        // Only the names are collected: for example, an entry with two special endpoints gives a
        // list of those two names in list order.
        if (targetServerEntry != null) {
            String str = "";

            Iterator it = targetServerEntry.getSpecialEndpoints().iterator();
            while (it.hasNext()) {
                NamedEndPoint npt = (NamedEndPoint) it.next();
                str = npt.getEndPointName();
                availableEndPoints.add(str);
            }
        }

        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "getAvailableEndPoints", availableEndPoints);
        }

        return availableEndPoints;
    }

    /**
     * Removes from serverName's entry every special endpoint whose name is neither in
     * availableEndPoints nor prefixed by OVERLAY, then returns whether anything was removed. A
     * null context or a failed load is logged and returns false, and a missing entry also returns
     * false. availableEndPoints must be non-null whenever the entry has a non-OVERLAY endpoint,
     * because contains is called outside the try. A failed save propagates as IOException.
     */
    public static boolean removeUnwantedEndPoints(String serverName, RepositoryContext nodeContext, Collection availableEndPoints) throws IOException {

        if (tc.isEntryEnabled()) {
            Tr.entry(tc, "removeUnwantedEndPoints", new Object[] { serverName, nodeContext, availableEndPoints });
        }

        boolean modified = false;
        ServerEntry targetServerEntry = null;
        // It is declared outside the try so that the same loaded resource can be saved after the
        // edit.
        Resource res = null;

        try {

            res = nodeContext.getResourceSet().createResource(URI.createURI("serverindex.xml"));
            res.load(new HashMap());

            Iterator resI = res.getContents().iterator();
            while (resI.hasNext()) {
                ServerIndex si = (ServerIndex) resI.next();
                List servers = si.getServerEntries();
                Iterator it = servers.iterator();
                while (it.hasNext()) {
                    ServerEntry se = (ServerEntry) it.next();
                    // This is the same lookup as in getAvailableEndPoints, so the last matching
                    // entry across the ServerIndex roots wins.
                    if (se.getServerName().equals(serverName)) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "Found ServerEntry for serverName=" + serverName);
                        }
                        targetServerEntry = se;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            // A failed load leaves targetServerEntry null, so nothing is edited or saved.
            FFDCFilter.processException(e, "com.ibm.ws.xd.config.dc.helper.DynamicClusterSeverIndexHelper.removeUnwantedEndPoints", "210");
        }

        if (targetServerEntry != null) {
            Collection unwantedEndPoints = new ArrayList();

            EList eList = targetServerEntry.getSpecialEndpoints();
            String str = "";

            Iterator it = eList.iterator();
            while (it.hasNext()) {

                NamedEndPoint npt = (NamedEndPoint) it.next();
                str = npt.getEndPointName();
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "existing endPointName: " + str);
                }

                // This is a case-insensitive prefix test: a name like Overlay_A uppercases to
                // OVERLAY_A and is kept even when it is absent from availableEndPoints.
                if (!str.toUpperCase().startsWith("OVERLAY")) {
                    if (!availableEndPoints.contains(str)) {
                        if (tc.isDebugEnabled()) {
                            Tr.debug(tc, "will remove member: " + serverName + " endPointName: " + str);
                        }
                        // Removal waits for a second pass, because changing eList while its own
                        // iterator walks it would disturb that iteration.
                        unwantedEndPoints.add(npt);
                    }

                }

            }

            // Removal of ENDPOINTS
            it = unwantedEndPoints.iterator();
            while (it.hasNext()) {

                NamedEndPoint SVE = (NamedEndPoint) it.next();
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "removing member: " + serverName + " endPointName: " + SVE.getEndPointName());
                }
                // Removes the endpoint object from the live model list that the save below writes
                // out.
                eList.remove(SVE);
                modified = true;
            }

            if (modified) {
                if (tc.isDebugEnabled()) {
                    Tr.debug(tc, "save the resource");
                }
                // Saves the same resource that was loaded: for example, three endpoints with one
                // unwanted leave two, saved once after all the removals.
                res.save(new HashMap(0));
            }
        }
        if (tc.isEntryEnabled()) {
            Tr.exit(tc, "removeUnwantedEndPoints", new Boolean(modified));
        }
        return modified;
    }

}
