package com.ibm.ws.xd.workprofiler.impl;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands out grid job statistics producers per node and passes the job collectors' reports to them. */
public class ManageBizGridCollector {
    private final Map<String, List<BizGridStatsProducer>> fProducers = new ConcurrentHashMap<String, List<BizGridStatsProducer>>();

    public synchronized BizGridStatsProducer createBizGrigStatsProducer_Node(String cell, String node) {
        List<BizGridStatsProducer> list = fProducers.get(cell + "/" + node);
        // Created under the lock, so two callers for a new node share one list.
        if (list == null) fProducers.put(cell + "/" + node, list = new CopyOnWriteArrayList<BizGridStatsProducer>());
        BizGridStatsProducer producer = new BizGridStatsProducer();
        list.add(producer);
        return producer;
    }

    /** A job collector's report for a node. */
    public void setBizGridStats(String cell, String node, Object value) {
        // A report for a node without producers is dropped.
        List<BizGridStatsProducer> list = fProducers.get(cell + "/" + node);
        if (list != null) {
            // The list is copy-on-write, so producers added during delivery do not disturb the
            // loop.
            for (BizGridStatsProducer producer : list) producer.setBizGridStats(value);
        }
    }
}
