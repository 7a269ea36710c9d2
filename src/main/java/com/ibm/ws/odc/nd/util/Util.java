package com.ibm.ws.odc.nd.util;

import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;

/**
 * Facts about the process this code runs in.
 */
public class Util {
    /** Whether this process is an on-demand router. */
    public static boolean isODR() {
        return "ONDEMAND_ROUTER".equals(AdminServiceFactory.getAdminService().getServerType());
    }

    /** Whether that server type is an on-demand router. */
    public static boolean isODR(String serverType) {
        return "ONDEMAND_ROUTER".equals(serverType);
    }

    /** Whether this process is a proxy: an on-demand router or a proxy server. */
    public static boolean isProxy() {
        return isProxy(AdminServiceFactory.getAdminService().getServerType());
    }

    /** Whether that server type is a proxy: an on-demand router or a proxy server. */
    public static boolean isProxy(String serverType) {
        return isODR(serverType) || "PROXY_SERVER".equals(serverType);
    }

    /** Whether this process is a deployment manager. */
    public static boolean isDmgr() {
        return AdminService.DEPLOYMENT_MANAGER_PROCESS.equals(AdminServiceFactory.getAdminService().getProcessType());
    }

    /** Whether this process is a node agent. */
    public static boolean isNodeAgent() {
        return AdminService.NODE_AGENT_PROCESS.equals(AdminServiceFactory.getAdminService().getProcessType());
    }

    /** Whether that server type is a node agent. */
    public static boolean isNodeAgent(String serverType) {
        return "NODE_AGENT".equals(serverType);
    }

    /** Whether this process is a standalone server, outside any deployment manager's cell. */
    public static boolean isStandAlone() {
        return AdminService.STANDALONE_PROCESS.equals(AdminServiceFactory.getAdminService().getProcessType());
    }

    public static String getMyCellName() {
        return AdminServiceFactory.getAdminService().getCellName();
    }

    public static String getMyNodeName() {
        return AdminServiceFactory.getAdminService().getNodeName();
    }

    public static String getMyServerName() {
        return AdminServiceFactory.getAdminService().getProcessName();
    }

    /** Whether this process takes part in that cell: it is the cell this process belongs to. */
    public static boolean connectedToCell(String cellName) {
        return getMyCellName().equals(cellName);
    }

    /** The cluster that has that server as a member (clusters/&lt;name&gt;/cluster.xml of the cell), or null. */
    public static String getClusterForServer(String cellName, String nodeName, String serverName) throws Exception {
        String configRoot = System.getProperty("was.repository.root");
        String[] clusters = new java.io.File(configRoot, "cells/" + cellName + "/clusters").list();
        for (int c = 0; clusters != null && c < clusters.length; c++) {
            com.ibm.ws.runtime.service.ConfigRoot root =
                com.ibm.ws.runtime.service.RepositoryFactory.createRepository(configRoot, cellName, null, null).getConfigRoot();
            com.ibm.websphere.models.config.topology.cluster.ServerCluster cluster =
                (com.ibm.websphere.models.config.topology.cluster.ServerCluster)
                    root.getResource(com.ibm.ws.runtime.service.ConfigRoot.CELL, "clusters/" + clusters[c] + "/cluster.xml").getContents().get(0);
            for (java.util.Iterator i = cluster.getMembers().iterator(); i.hasNext();) {
                com.ibm.websphere.models.config.topology.cluster.ClusterMember m =
                    (com.ibm.websphere.models.config.topology.cluster.ClusterMember) i.next();
                if (nodeName.equals(m.getNodeName()) && serverName.equals(m.getMemberName()))
                    return cluster.getName();
            }
        }
        return null;
    }
}
