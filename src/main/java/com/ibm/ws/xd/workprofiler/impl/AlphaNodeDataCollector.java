package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ws.xd.admin.utils.ServerKey;
import com.ibm.ws.xd.admin.utils.ServerState;
import com.ibm.ws.xd.workprofiler.data.MetgStats;
import com.ibm.ws.xd.workprofiler.data.NodeDataCollector;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Turns a node's data into solver samples: the CPU power used (utilization, less grid jobs, times
 * the node's CPU adjustment factor and speed) against the throughput of each METG. While a server
 * of the node starts or stops, its CPU use is not the requests', so no samples are taken. A node
 * that serves a single deployment target feeds that target's solver, when there is one.
 */
public class AlphaNodeDataCollector extends NodeDataCollector implements NodeDataCollector.Listener {
    private static final TraceComponent tc = Tr.register(AlphaNodeDataCollector.class, null, null);

    private final WorkProfilerManager fWpm;
    private float fAdjust = 1;
    private final Map<String, ServerState> fServerStates = new HashMap<String, ServerState>();
    private double fLastPower = -1;
    private Map<String, Double> fLastThroughputs = null;

    AlphaNodeDataCollector(String debug, String cell, String node, boolean byTransactionClass, boolean perServerCPU,
                           ManageCPUCollector manageCPUCollector, WorkProfilerManager wpm) {
        super(debug, cell, node, byTransactionClass, perServerCPU, false, manageCPUCollector);
        fWpm = wpm;
        setListener(this);
    }

    /** The factor the node's measured CPU is multiplied by, as text; null for 1. */
    public synchronized void setAdjustNodeCPUFunction(String function) {
        try {
            // For example, "1.5 " gives 1.5. Text that is not a number falls back to 1 with a
            // warning.
            fAdjust = function == null ? 1 : Float.parseFloat(function.trim());
        } catch (NumberFormatException e) {
            Tr.warning(tc, "Ignoring CPU adjustment " + function + " of node " + fNodeName);
            fAdjust = 1;
        }
    }

    public synchronized void setServerState(ServerKey key, ServerState state, String cause) {
        if (tc.isDebugEnabled()) Tr.debug(tc, key + " is " + state + " (" + cause + ")");
        // Keyed by server name only; a later state for a server replaces the earlier one.
        fServerStates.put(key.getServerName(), state);
    }

    public void gotData(double lambda, Collection<MetgStats> data, long time, boolean noCPU) {
        float adjust;
        synchronized (this) {
            // While any server is starting or stopping, or the data has no CPU, no sample is taken
            // at all.
            if (noCPU || fServerStates.containsValue(ServerState.starting) || fServerStates.containsValue(ServerState.stopping)) return;
            adjust = fAdjust;
        }
        float speed = fWpm.getNodeSpeed(fNodeName);
        // A node of unknown speed (0 or less) gives no sample.
        if (speed <= 0) return;
        // For example, 40% request CPU, an adjustment of 1.5 and a speed of 2000 give 0.4 * 1.5 *
        // 2000 = 1200.
        double power = getRequestCPU() / 100.0 * adjust * speed;
        Map<String, Double> throughputs = new HashMap<String, Double>();
        Set<String> modules = new HashSet<String>();
        for (MetgStats stats : data) {
            Double sum = throughputs.get(stats.getMetg());
            // Stats for the same METG from several servers are summed.
            throughputs.put(stats.getMetg(), (sum == null ? 0 : sum) + stats.getThroughput());
            modules.add(stats.getModule());
        }
        Solver solver = null;
        // A deployment target's solver gets the sample only with per-server CPU and data for a
        // single module. Otherwise, or without such a solver, the cell's solver gets it.
        if (fPerServerCPU && modules.size() == 1) solver = fWpm.getAlphaCalculatorForDeploymentTarget(modules.iterator().next());
        if (solver == null) solver = fWpm.getAlphaCalculatorForCell();
        solver.addSample(throughputs, power, time);
        synchronized (this) {
            // Kept for getOverhead; both are updated together under the lock.
            fLastPower = power;
            fLastThroughputs = throughputs;
        }
    }

    /** The power of the last sample that the cache's alphas do not explain; null before one. */
    synchronized NodeOverhead getOverhead(AlphaCache cache) {
        if (fLastThroughputs == null) return null;
        double background = fLastPower;
        // For example, a power of 1200, less alpha 2 * throughput 100 and alpha 5 * 50, leaves
        // 750. A negative remainder counts as 0.
        for (Map.Entry<String, Double> e : fLastThroughputs.entrySet()) background -= cache.getAlpha(e.getKey()) * e.getValue();
        return new NodeOverhead(Math.max(0, background));
    }
}
