package com.ibm.ws.dwlm.client;

import com.ibm.wsspi.dwlm.client.TargetCluster;
import com.ibm.wsspi.dwlm.client.TargetServer;
import com.ibm.wsspi.odc.ODCNode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** An application on a server: what target clusters hold, one per server application node. */
public class TargetServerApplicationImpl implements TargetServer {
    public final ODCNode odcNode;
    protected final TargetServerImpl server;
    /**
     * Copy-on-write, so getClusters and removeFromAllClusters see a snapshot while joined and left
     * change the list.
     */
    private final List<TargetCluster> clusters = new CopyOnWriteArrayList<TargetCluster>();

    public TargetServerApplicationImpl(TargetServerImpl server, ODCNode serverAppNode) {
        this.server = server;
        this.odcNode = serverAppNode;
        // Each new instance registers itself with its server. Creating two instances for the same
        // node lists both.
        server.serverApps.add(this);
    }

    public String getApplicationName() { return odcNode.getName(); }

    /** The clusters this application is a member of. */
    public TargetCluster[] getClusters() { return clusters.toArray(new TargetCluster[0]); }

    /**
     * In the code here, TargetClusterImpl calls joined and left only after its addServer or
     * removeServer has succeeded.
     */
    void joined(TargetCluster cluster) { clusters.add(cluster); }

    void left(TargetCluster cluster) { clusters.remove(cluster); }

    public String toString() { return server + "/" + getApplicationName(); }
}
