/*
 * Keeps a map from node name to NodeDataCollector, each built with this instance's debug,
 * per-class, per-server and CPU-manager settings. Router statistics arrive through update, which
 * creates a node's collector on its first report; getNode creates one for this cell only when
 * asked. Map access is synchronized on the map itself, while collector creation and destroy run
 * outside that lock.
 */
package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ws.xd.workprofiler.data.NodeDataCollector;
import com.ibm.wsmm.rqm.NodeQStats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A data collector per node, fed with the router queue statistics: each statistics report goes
 * to the collector of its node, which is made on first use. Reports are ignored unless the
 * router statistics are used, and with thisCellOnly when they are about another cell.
 */
public class NodesCollector {
    protected final String fDebug;
    protected final String fCell;
    protected final boolean fByTransactionClass;
    protected final boolean fPerServerCPU;
    protected final boolean fPerServer;
    protected final ManageCPUCollector fManageCPUCollector;
    private final boolean fUseODR;
    private final boolean fThisCellOnly;
    /**
     * Keyed by node name only; with thisCellOnly off, a report from another cell whose node name
     * is already present goes to the existing collector.
     */
    private final Map<String, NodeDataCollector> fNodes = new HashMap<String, NodeDataCollector>();

    public NodesCollector(String debug, boolean useODR, String cell, boolean byTransactionClass, boolean perServerCPU,
                          boolean perServer, ManageCPUCollector manageCPUCollector, boolean thisCellOnly) {
        fDebug = debug;
        fUseODR = useODR;
        fCell = cell;
        fByTransactionClass = byTransactionClass;
        fPerServerCPU = perServerCPU;
        fPerServer = perServer;
        fManageCPUCollector = manageCPUCollector;
        fThisCellOnly = thisCellOnly;
    }

    /** Makes and keeps the collector of a node; null if the node is not wanted. */
    protected NodeDataCollector addNode(String cell, String node) {
        NodeDataCollector collector = new NodeDataCollector(fDebug, cell, node, fByTransactionClass, fPerServerCPU,
                                                            fPerServer, fManageCPUCollector);
        addNode(collector);
        return collector;
    }

    protected void addNode(NodeDataCollector collector) {
        synchronized (fNodes) {
            fNodes.put(collector.getNodeName(), collector);
        }
    }

    public NodeDataCollector findNode(String node) {
        synchronized (fNodes) {
            return fNodes.get(node);
        }
    }

    public NodeDataCollector getNode(String node, boolean create) {
        NodeDataCollector collector = findNode(node);
        // Unlike update, this path always builds the collector with this instance's own cell.
        if (collector == null && create) collector = addNode(fCell, node);
        return collector;
    }

    public Collection<NodeDataCollector> getAllNodes() {
        synchronized (fNodes) {
            // Returns a copy, so callers can iterate, and removeAllNodes can remove entries,
            // without holding the lock.
            return new ArrayList<NodeDataCollector>(fNodes.values());
        }
    }

    public void removeNode(String node) {
        NodeDataCollector collector;
        synchronized (fNodes) {
            collector = fNodes.remove(node);
        }
        // destroy runs after the lock is released, so a slow destroy does not block lookups.
        if (collector != null) collector.destroy();
    }

    public void removeAllNodes() {
        for (NodeDataCollector collector : getAllNodes()) removeNode(collector.getNodeName());
    }

    public void update(NodeQStats stats) {
        // Example: with thisCellOnly set and fCell "A", a report for cell "B" is dropped; with it
        // unset, the report is kept and its node collector is built with cell "B".
        if (!fUseODR || (fThisCellOnly && !fCell.equals(stats.cellName))) return;
        NodeDataCollector collector = findNode(stats.nodeName);
        if (collector == null) collector = addNode(stats.cellName, stats.nodeName);
        if (collector != null) collector.update(stats);
    }
}
