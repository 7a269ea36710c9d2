package com.ibm.ws.xd.workprofiler.data;

import com.ibm.ws.grid.endpointsensor.impl.AggregatedCpuUsage;
import com.ibm.ws.xd.workprofiler.impl.CPUProducer;
import com.ibm.ws.xd.workprofiler.impl.ManageCPUCollector;
import com.ibm.wsmm.rqm.NodeQStats;
import com.ibm.wsmm.rqm.SubclassParms;
import com.ibm.wsmm.rqm.gradeStats;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data of one node: the latest statistics of each gateway (router) that serves it, turned
 * into per-METG throughputs and service times, and the node's CPU. The METG is the transaction
 * class, or the module when not by transaction class; per server or added up over the servers.
 * Gateways added up front (such as the CPU producer) must have reported before any data is
 * passed on; after that each statistics report passes on the latest data of all gateways.
 */
public class NodeDataCollector {

    public interface Listener {
        /** lambda is the total throughput of data, time the end of its period. */
        void gotData(double lambda, Collection<MetgStats> data, long time, boolean noCPU);
    }

    protected final String fDebug;
    protected final String fCell;
    protected final String fNodeName;
    protected final ManageCPUCollector fManageCPUCollector;
    protected final boolean fPerServerCPU;
    private final boolean fByTransactionClass;
    private final boolean fPerServer;
    private Listener fListener = null;
    private boolean fNoCPU = false;
    private float fNodeCPU = 0;
    private float fBizGridCPU = 0;
    /**
     * A null value marks a gateway that was added but has not yet reported. Until it reports, no
     * data is passed on.
     */
    private final Map<Object, Collection<MetgStats>> fGateways = new HashMap<Object, Collection<MetgStats>>();

    public NodeDataCollector(String debug, String cell, String nodeName, boolean byTransactionClass,
                             boolean perServerCPU, boolean perServer, ManageCPUCollector manageCPUCollector) {
        fDebug = debug;
        fCell = cell;
        fNodeName = nodeName;
        fByTransactionClass = byTransactionClass;
        fPerServerCPU = perServerCPU;
        fPerServer = perServer;
        fManageCPUCollector = manageCPUCollector;
    }

    public String getNodeName() {
        return fNodeName;
    }

    /** Whether the data passed on comes without a CPU value. */
    public synchronized void setNoCPU(boolean noCPU) {
        fNoCPU = noCPU;
    }

    public synchronized void setListener(Listener listener) {
        fListener = listener;
    }

    public synchronized void addGateway(Object gateway) {
        // Adding a gateway again keeps its last report.
        if (!fGateways.containsKey(gateway)) fGateways.put(gateway, null);
    }

    /** The node's CPU utilization in percent, as reported by that gateway. */
    public synchronized void setCPU(Object gateway, float cpu) {
        // The latest report from any gateway sets the node CPU. It also marks that gateway as
        // reported, with no METG data.
        fNodeCPU = cpu;
        fGateways.put(gateway, Collections.<MetgStats>emptyList());
    }

    /** The part of the node's CPU that grid jobs use. */
    public synchronized void setBizGridCPU(AggregatedCpuUsage usage) {
        fBizGridCPU = usage.getCpuUsage();
    }

    /** The CPU in percent that the requests and the background used. */
    protected synchronized float getRequestCPU() {
        // Clamped at zero. For example, 60 - 25 = 35, but 60 - 70 gives 0.
        return Math.max(0, fNodeCPU - fBizGridCPU);
    }

    public void update(NodeQStats stats) {
        // The period is in milliseconds. An empty or reversed period, or no servers, drops the
        // report.
        long period = stats.endTime - stats.beginTime;
        if (period <= 0 || stats.servers == null) return;
        Map<String, MetgStats> sums = new LinkedHashMap<String, MetgStats>();
        for (int i = 0; i < stats.servers.length; i++) {
            // The parameter and statistics arrays are read in step with the servers array, by the
            // same indexes.
            for (int j = 0; j < stats.subclassParmses[i].length; j++) {
                SubclassParms p = stats.subclassParmses[i][j];
                gradeStats g = stats.subclassStatses[i][j];
                String server = fPerServer ? stats.servers[i].serverName : null;
                String metg = fByTransactionClass ? p.name : p.module;
                // Without per-server data the server is null, so the key "null/<metg>" adds up all
                // servers.
                MetgStats m = sums.get(server + "/" + metg);
                if (m == null) sums.put(server + "/" + metg, m = new MetgStats(server, metg, p.module));
                // Requests per second. For example, 120 departures over 60000 ms gives 2/s.
                double throughput = g.departs * 1000.0 / period;
                // Busy is throughput times mean service seconds. For example, 2/s with 3000 ms
                // serviced over 30 requests gives 2 × 0.1 = 0.2. When nothing was serviced, busy
                // is 0.
                m.add(throughput, g.serviced > 0 ? throughput * g.servicetm / 1000.0 / g.serviced : 0);
            }
        }
        Collection<MetgStats> list = sums.values();
        Listener listener;
        List<MetgStats> all = new ArrayList<MetgStats>();
        boolean noCPU;
        synchronized (this) {
            // Replaces this gateway's previous report. The report is kept even when it is not
            // passed on below, and an unknown gateway id joins the set.
            fGateways.put(stats.gwId, list);
            listener = fListener;
            if (listener == null || fGateways.containsValue(null)) return;
            // The data is copied under the lock; the listener is called outside it, so it may call
            // back into this object.
            for (Collection<MetgStats> c : fGateways.values()) all.addAll(c);
            noCPU = fNoCPU;
        }
        double lambda = 0;
        // Lambda is the total throughput over the latest data of all gateways.
        for (MetgStats s : all) lambda += s.getThroughput();
        listener.gotData(lambda, all, stats.endTime, noCPU);
    }

    /** Stops passing data on and lets go of the CPU producers among the gateways. */
    public void destroy() {
        List<Object> gateways;
        synchronized (this) {
            // Later reports are still stored but never passed on.
            fListener = null;
            gateways = new ArrayList<Object>(fGateways.keySet());
            fGateways.clear();
        }
        for (Object gateway : gateways) {
            // Deregistration happens outside the lock, after the map is cleared.
            if (gateway instanceof CPUProducer) ((CPUProducer) gateway).deregister();
        }
    }
}
