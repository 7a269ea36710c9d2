/*
 * A target cluster that keeps its member server applications in a copy-on-write list and is
 * identified by its key. addServer and removeServer keep both sides of a membership in step by
 * calling joined and left on the application, which records the clusters it belongs to.
 */
package com.ibm.ws.dwlm.client;

import com.ibm.wsspi.dwlm.client.ProtocolMap;
import com.ibm.wsspi.dwlm.client.TargetCluster;
import com.ibm.wsspi.dwlm.client.TargetServer;
import com.ibm.wsspi.odc.ODCNode;

import java.util.concurrent.CopyOnWriteArrayList;

/** The server applications one module is balanced over: on one cluster, or (without cluster) wherever it runs. */
public class TargetClusterImpl implements TargetCluster {
    private final String key;
    protected final ODCNode moduleNode;
    protected final ODCNode clusterNode;
    private final ProtocolMap protocolMap;
    private final CopyOnWriteArrayList<TargetServerApplicationImpl> servers = new CopyOnWriteArrayList<TargetServerApplicationImpl>();

    public TargetClusterImpl(String key, ODCNode moduleNode, ODCNode clusterNode, ProtocolMap protocolMap) {
        this.key = key;
        this.moduleNode = moduleNode;
        this.clusterNode = clusterNode;
        this.protocolMap = protocolMap;
    }

    public boolean addServer(TargetServer server) {
        // Only TargetServerApplicationImpl members are accepted; any other TargetServer throws
        // ClassCastException.
        TargetServerApplicationImpl app = (TargetServerApplicationImpl) server;
        // addIfAbsent makes a repeated add return false without calling joined again, so the
        // application records each membership once.
        if (!servers.addIfAbsent(app)) return false;
        app.joined(this);
        return true;
    }

    public boolean removeServer(TargetServer server) {
        // Removing a non-member returns false and skips left.
        if (!servers.remove(server)) return false;
        ((TargetServerApplicationImpl) server).left(this);
        return true;
    }

    /** The module node. */
    public ODCNode getODCNode() { return moduleNode; }

    /**
     * Returns a snapshot array, so later adds or removes do not change an array already handed
     * out.
     */
    public TargetServerApplicationImpl[] getServers() { return servers.toArray(new TargetServerApplicationImpl[0]); }

    public ProtocolMap getProtocolMap() { return protocolMap; }

    /** "&lt;module path&gt;[::&lt;cluster path&gt;]&lt;suffix&gt;" */
    public String getKey() { return key; }

    public String toString() { return key; }
}
