package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ws.xd.workprofiler.data.NodeDataCollector;

import java.util.HashMap;
import java.util.Map;

/**
 * The node collectors of a work profiler manager: only nodes that the manager uses get one. By
 * transaction class when the router statistics are used, by module otherwise.
 */
public class AlphaCollector extends NodesCollector {
    private final WorkProfilerManager fWpm;

    public AlphaCollector(String name, boolean useODR, String cell, boolean thisCellOnly, boolean perServerCPU,
                          WorkProfilerManager wpm) {
        // useODR selects both the router statistics and collecting by transaction class.
        super(name, useODR, cell, useODR, perServerCPU, false, wpm.getCPUManager(), thisCellOnly);
        fWpm = wpm;
    }

    public NodeDataCollector addNode(String cell, String node) {
        // Nodes the manager does not use get no collector, and null is returned.
        if (!fWpm.useNode(node)) return null;
        AlphaNodeDataCollector collector = new AlphaNodeDataCollector(fDebug, cell, node, fByTransactionClass,
                                                                      fPerServerCPU, fManageCPUCollector, fWpm);
        addNode(collector);
        return collector;
    }

    public AlphaNodeDataCollector findAlphaNodeData(String node) {
        return (AlphaNodeDataCollector) findNode(node);
    }

    /** The background of each node that has given a sample, by node. */
    public Map<String, NodeOverhead> getOverhead() {
        Map<String, NodeOverhead> result = new HashMap<String, NodeOverhead>();
        for (NodeDataCollector collector : getAllNodes()) {
            NodeOverhead overhead = ((AlphaNodeDataCollector) collector).getOverhead(fWpm.fAlphaCache);
            // Nodes without a sample yet give null and are left out of the map.
            if (overhead != null) result.put(collector.getNodeName(), overhead);
        }
        return result;
    }

    public void destroy() {
        removeAllNodes();
    }
}
