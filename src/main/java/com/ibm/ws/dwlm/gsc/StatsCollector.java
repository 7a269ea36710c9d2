/*
 * Filters node statistics down to the clusters it has been given and builds each node as a Node,
 * so per-server records live in those nodes. update passes on only NodeQStats whose gwModule is a
 * registered cluster. removeCluster drops the name and strips that cluster's servers from every
 * node, which can stop a node's CPU producer. setReachable forwards to the named node.
 */
package com.ibm.ws.dwlm.gsc;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.xd.workprofiler.data.NodeDataCollector;
import com.ibm.ws.xd.workprofiler.impl.ManageCPUCollector;
import com.ibm.ws.xd.workprofiler.impl.NodesCollector;
import com.ibm.wsmm.rqm.NodeQStats;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Peripheral to the WeightCalculatorGSC, this aggregates WLM data per node for the clusters
 * it has been told about.
 */
public class StatsCollector extends NodesCollector {
    private static final TraceComponent tc = Tr.register(StatsCollector.class, null, null);

    private Set fClusters = new HashSet();

    public StatsCollector(String debug, String thisCell, ManageCPUCollector manageCPUCollector) {
        super(debug, true, thisCell, true, false, true, manageCPUCollector, true);
    }

    /**
     * Factory override: every node is created as a Node, which the casts in removeCluster and
     * setReachable depend on.
     */
    protected NodeDataCollector addNode(String cell, String nodeName) {
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, fDebug + " Adding node " + nodeName);
        }
        Node node = new Node(fDebug, cell, nodeName, fManageCPUCollector);
        addNode(node);
        return node;
    }

    public void addCluster(String cluster) {
        fClusters.add(cluster);
    }

    public void removeCluster(String cluster) {
        fClusters.remove(cluster);
        // Iterates over a copy of the node collection, so the per-node removals run against a
        // snapshot.
        for (Iterator i = new Vector(getAllNodes()).iterator(); i.hasNext();) {
            Node node = (Node)i.next();
            node.removeCluster(cluster);
        }
    }

    public int getNumberClusters() {
        return fClusters.size();
    }

    public void update(NodeQStats incoming) {
        String cluster = incoming.gwModule;
        // Statistics for clusters that were never added are dropped.
        if (fClusters.contains(cluster)) {
            super.update(incoming);
        }
    }

    public void setReachable(String node, String server, boolean isReachable) {
        Node n = (Node)findNode(node);
        // Unknown nodes are ignored.
        if (n != null) {
            n.setReachable(server, isReachable);
        }
    }

}
