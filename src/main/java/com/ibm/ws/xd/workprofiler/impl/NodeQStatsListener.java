/*
 * Links the router node statistics receiver to any number of NodesCollector instances. The
 * constructor creates the receiver with this object as its client, the receiver calls
 * consumeStats, and consumeStats passes each report to every registered collector.
 */
package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.grm.comm.NodeStatsReceiver;
import com.ibm.wsmm.rqm.NodeQStats;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Receives the queue statistics that the routers publish per node and hands them to the collectors. */
public class NodeQStatsListener implements NodeStatsReceiver.Client {
    private final NodeStatsReceiver fReceiver;
    /**
     * Copy-on-write, so consumeStats can iterate while another thread adds or clears collectors.
     */
    private final List<NodesCollector> fCollectors = new CopyOnWriteArrayList<NodesCollector>();

    public NodeQStatsListener(WsmmAdapter adapter, WsmmCentralConfig config, String name) {
        fReceiver = CommFactory.getNodeStatsReceiver(adapter, config, this, name);
    }

    public void addListener(NodesCollector collector) {
        fCollectors.add(collector);
    }

    public void consumeStats(String fqcid, NodeQStats stats) {
        for (NodesCollector collector : fCollectors) collector.update(stats);
    }

    public void stop() {
        fReceiver.shutdown();
        fCollectors.clear();
    }
}
