/*
 * Holds one name-keyed snapshot of the placement world: nodes, clusters, servers and long-running
 * jobs, each in a map of implementation objects. It also holds the configuration and the
 * comparator for jobs. The public constructor takes the four maps straight from their monitors and
 * stores them without copying. Each interface-typed collection is built lazily on its first
 * request and then cached. These views hold the same objects as the implementation maps. Name
 * lookups and toString go directly to the implementation maps, and never to the cached views.
 */
package com.ibm.apc.xd.mapper.impl;

import com.ibm.apc.configuration.APCConfiguration;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.PrintUtils;
import com.ibm.apc.helpers.subscriber.APCMonitor;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDLRJ;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;

import java.util.Collection;
import java.util.Comparator;
import java.util.Map;

public class APCXDMapImpl implements APCXDMap {
    /* handy logging items */
    private static final String fullClassName = APCXDMapImpl.class.getName();
    private static final String shortClassName =
            fullClassName.substring(1 + fullClassName.lastIndexOf('.'));

    /*
     * IMPL versions of the four main entities + the configuration instance
     */
    private final Map<String, APCXDNodeImpl> nodeImpls;
    /**
     * Stays null until getNodeRef first builds it. Nothing in this class resets it afterwards, so
     * later changes to nodeImpls do not show up in it. The same rule holds for clusters, servers
     * and lrjs.
     */
    private Map<String, APCXDNode> nodes;

    private final Map<String, APCXDClusterImpl> clusterImpls;
    private Map<String, APCXDCluster> clusters;

    private final Map<String, APCXDServerImpl> serverImpls;
    private Map<String, APCXDServer> servers;

    private final Map<String, APCXDLRJImpl> lrjImpls;
    private Map<String, APCXDLRJ> lrjs;

    private final APCConfiguration apcConfig;

    /*
     * We keep a reference to the comparator used for the LRJs.
     */
    private final Comparator<JobForPlacement> lrjComparator;

    /*
     * Private consolidated constructor
     */
    private APCXDMapImpl(
                         Map<String, APCXDNodeImpl> ni,
                         Map<String, APCXDClusterImpl> ci,
                         Map<String, APCXDServerImpl> si,
                         Map<String, APCXDLRJImpl> li,
                         APCConfiguration ac,
                         Comparator<JobForPlacement> lrjComp) {
        // The given maps are kept by reference. All four views start null so that the first getter
        // call builds them.
        nodeImpls = ni;
        nodes = null;
        clusterImpls = ci;
        clusters = null;
        serverImpls = si;
        servers = null;
        lrjImpls = li;
        lrjs = null;

        apcConfig = ac;
        lrjComparator = lrjComp;
    }

    /*
     * Build and fill a map from query monitor results
     */
    public APCXDMapImpl(
                        APCMonitor<APCXDNodeImpl> nodeMon,
                        APCMonitor<APCXDClusterImpl> clusterMon,
                        APCMonitor<APCXDServerImpl> serverMon,
                        APCMonitor<APCXDLRJImpl> lrjMon,
                        APCConfiguration ac,
                        Comparator<JobForPlacement> lrjComp) {
        // Each monitor's getAllNoCopy result becomes the map's backing implementation map.
        this(nodeMon.getAllNoCopy(),
             clusterMon.getAllNoCopy(),
             serverMon.getAllNoCopy(),
             lrjMon.getAllNoCopy(),
             ac,
             lrjComp);
    }

    public Comparator<JobForPlacement> getLRJComparator() {
        return this.lrjComparator;
    }

    public Map<String, APCXDNodeImpl> getNodeImplRef() {
        return nodeImpls;
    }

    public Map<String, APCXDClusterImpl> getClusterImplRef() {
        return clusterImpls;
    }

    public Map<String, APCXDServerImpl> getServerImplRef() {
        return serverImpls;
    }

    public Map<String, APCXDLRJImpl> getLRJImplRef() {
        return lrjImpls;
    }


    /* ***********************************************************************
     */
    /* Here are the normal exposed interfaces */
    /* *********************************************************************** */
    public Collection<APCXDNode> getNodeRef() {
        // Locking on the implementation map means two concurrent first callers build the view only
        // once. The return reads the cached field after the lock is released.
        synchronized (nodeImpls) {
            if (null == nodes) {
                rebuildNodeRef();
            }
        }
        // The result is the values view of the cached HashMap, so its order follows HashMap, not
        // the source map.
        return nodes.values();
    }

    private void rebuildNodeRef() {
        // note: when regenerating these, we don't need to make new copies, just refs
        nodes = GenericsHelpers.newHashMap();
        for (Map.Entry<String, APCXDNodeImpl> entry : nodeImpls.entrySet()) {
            nodes.put(entry.getKey(), entry.getValue()); // implicit cast
        }
    }

    public Collection<APCXDCluster> getClusterRef() {
        // Same lazy, locked build as getNodeRef, with clusterImpls as the lock.
        synchronized (clusterImpls) {
            if (null == clusters) {
                rebuildClusterRef();
            }
        }
        return clusters.values();
    }

    private void rebuildClusterRef() {
        // note: when regenerating these, we don't need to make new copies, just refs
        clusters = GenericsHelpers.newHashMap();
        for (Map.Entry<String, APCXDClusterImpl> entry : clusterImpls.entrySet()) {
            clusters.put(entry.getKey(), entry.getValue()); // implicit cast
        }
    }

    public Collection<APCXDServer> getServerRef() {
        // Same lazy, locked build as getNodeRef, with serverImpls as the lock.
        synchronized (serverImpls) {
            if (null == servers) {
                rebuildServerRef();
            }
        }
        return servers.values();
    }

    private void rebuildServerRef() {
        // note: when regenerating these, we don't need to make new copies, just refs
        servers = GenericsHelpers.newHashMap();
        for (Map.Entry<String, APCXDServerImpl> entry : serverImpls.entrySet()) {
            servers.put(entry.getKey(), entry.getValue()); // implicit cast
        }
    }

    public Collection<APCXDLRJ> getLRJRef() {
        // Same lazy, locked build as getNodeRef, with lrjImpls as the lock.
        synchronized (lrjImpls) {
            if (null == lrjs) {
                rebuildLRJRef();
            }
        }
        return lrjs.values();
    }

    private void rebuildLRJRef() {
        // note: when regenerating these, we don't need to make new copies, just refs
        lrjs = GenericsHelpers.newHashMap();
        for (Map.Entry<String, APCXDLRJImpl> entry : lrjImpls.entrySet()) {
            lrjs.put(entry.getKey(), entry.getValue()); // implicit cast
        }
    }

    /**
     * Lookups read the implementation map directly, so they see its current contents even after a
     * view is cached. An unknown name gives null.
     */
    public APCXDNode getNode(String name) {
        return nodeImpls.get(name);
    }

    public APCXDCluster getCluster(String name) {
        return clusterImpls.get(name);
    }

    public APCXDServer getServer(String name) {
        return serverImpls.get(name);
    }

    public APCXDLRJ getLRJ(String name) {
        return lrjImpls.get(name);
    }


    /* ******************************************************************** 
     toString() */

    public String toString() {
        // Built from the implementation maps, so printing does not trigger or depend on the lazy
        // views.
        final StringBuffer sb = new StringBuffer();
        final String newline = PrintUtils.getNewline();
        sb.append("{").append(shortClassName).append(newline);

        // Each collection is printed under its label with a two-space indent, in the order nodes,
        // clusters, servers, then jobs.
        PrintUtils.print(sb, this.getNodeImplRef().values(), "nodes", "  ", 2);
        PrintUtils.print(sb, this.getClusterImplRef().values(), "clusters", "  ", 2);
        PrintUtils.print(sb, this.getServerImplRef().values(), "servers", "  ", 2);
        PrintUtils.print(sb, this.getLRJImplRef().values(), "lrjs", "  ", 2);

        sb.append("}");
        return sb.toString();
    }
}
