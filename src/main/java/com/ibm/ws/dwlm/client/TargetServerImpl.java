package com.ibm.ws.dwlm.client;

import com.ibm.wsspi.channel.framework.ChannelFramework;
import com.ibm.wsspi.dwlm.client.TargetCluster;
import com.ibm.wsspi.dwlm.client.TargetDescriptor;
import com.ibm.wsspi.dwlm.client.TargetServer;
import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCHelper;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.ODCTree;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A server that requests can be sent to: its weight, the transports it listens on (one target descriptor each), and
 * its applications that are members of target clusters.
 */
public abstract class TargetServerImpl implements TargetServer {
    protected final ODCNode serverNode;
    protected final ODCHelper odcHelper;
    /**
     * Volatile, because setWeight may run on a different thread from the readers.
     */
    private volatile int weight;
    /**
     * Replaced as a whole by buildTargetDescriptors and not changed after it is published, so
     * readers need no lock.
     */
    private volatile List<TargetDescriptor> descriptors = new ArrayList<TargetDescriptor>();
    /**
     * Package-visible: TargetServerApplicationImpl adds itself here in its constructor.
     */
    final List<TargetServerApplicationImpl> serverApps = new CopyOnWriteArrayList<TargetServerApplicationImpl>();

    protected TargetServerImpl(ODCNode serverNode, Properties props, ChannelFramework channelFramework) throws Exception {
        this.serverNode = serverNode;
        odcHelper = ODCHelper.getInstance();
        Integer w = (Integer) serverNode.getProperty(odcHelper.serverWeight);
        // A server node without a weight property starts at 0.
        weight = w == null ? 0 : w.intValue();
        buildTargetDescriptors();
    }

    /** The server node as the tree has it now, or null once the server was removed. */
    public ODCNode getMyODCNode() {
        ODCTree tree = serverNode.getTree();
        return tree == null ? null : tree.refreshNode(serverNode);
    }

    public int getWeight() { return weight; }

    public void setWeight(int weight) { this.weight = weight; }

    /** Reads the active transports of the server. */
    public void buildTargetDescriptors() throws ODCException {
        List<TargetDescriptor> list = new ArrayList<TargetDescriptor>();
        ODCNode[] transports = serverNode.getNodes(odcHelper.transport);
        for (int i = 0; i < transports.length; i++) {
            ODCNode t = transports[i];
            Integer port = (Integer) t.getProperty(odcHelper.transportPort);
            // A transport is skipped only when it is marked inactive or has no port. A missing
            // active flag counts as active.
            if (Boolean.FALSE.equals(t.getProperty(odcHelper.transportIsActive)) || port == null) continue;
            // The node name is the server node's parent. Only an SSL flag of exactly TRUE gives
            // HTTPS; a missing flag gives HTTP.
            list.add(new TargetDescriptor(serverNode.getParent().getName(), serverNode.getName(),
                                          (String) t.getProperty(odcHelper.transportHost), port.intValue(),
                                          Boolean.TRUE.equals(t.getProperty(odcHelper.transportSSL)) ? "HTTPS" : "HTTP"));
        }
        // The new list is assigned only once it is complete, so a reader sees either the old list
        // or the new one, never a partial one. An ODCException from getNodes leaves the old list
        // in place.
        descriptors = list;
    }

    public boolean hasNoDescriptors() { return descriptors.isEmpty(); }

    /** The descriptor of a transport of that protocol ("HTTP" or "HTTPS"), or null. */
    public TargetDescriptor getTargetDescriptor(String protocol) {
        // Matching is case-insensitive, and the first matching transport in tree order wins.
        for (TargetDescriptor d : descriptors) if (d.getProtocol().equalsIgnoreCase(protocol)) return d;
        return null;
    }

    /** Takes the applications of this server out of every cluster they are in. */
    public void removeFromAllClusters() {
        for (TargetServerApplicationImpl app : serverApps) {
            // removeServer calls left, which changes the application's cluster list. The array is
            // a snapshot, so the loop still visits every cluster.
            TargetCluster[] clusters = app.getClusters();
            for (int i = 0; i < clusters.length; i++) clusters[i].removeServer(app);
        }
    }

    /** Puts the applications of this server into the clusters of the modules they run. */
    public abstract void addToAllClusters() throws Exception;

    /**
     * Gives "node/server".
     */
    public String toString() { return serverNode.getParent().getName() + "/" + serverNode.getName(); }
}
