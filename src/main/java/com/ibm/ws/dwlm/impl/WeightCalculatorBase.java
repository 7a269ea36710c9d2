package com.ibm.ws.dwlm.impl;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ejs.util.am.Alarm;
import com.ibm.ejs.util.am.AlarmListener;
import com.ibm.ejs.util.am.AlarmManager;
import com.ibm.ws.dwlm.WeightCalculator;
import com.ibm.ws.dwlm.controller.DWLMController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Computes the weights of a cluster's servers in cycles while its controller is enabled. A server counts in a cycle
 * when fresh data with requests came in for it: it can take requests in proportion to its throughput per percent of
 * its node's CPU, so the current weights of those servers are shared out in that proportion (at least 1 each), which
 * moves load from busy nodes to idle ones. Servers without such data keep their weight. Changed weights go to the
 * subscribed consumers.
 */
public abstract class WeightCalculatorBase implements WeightCalculator, AlarmListener {
    private static final TraceComponent tc = Tr.register(WeightCalculatorBase.class, "DWLM", null);

    /** Time between two weight computations. */
    static final long CYCLE_MILLISECONDS = 2000;

    protected final String cellName;
    private final DWLMController fController;
    /**
     * Guarded by its own monitor, not by the lock on this that guards fToBeDestroyed and fAlarm.
     */
    private final List fStats = new ArrayList();
    private final List fConsumers = new CopyOnWriteArrayList();
    private boolean fToBeDestroyed = false;
    /**
     * At most one alarm is pending; null means none is scheduled or the pending one was cancelled.
     */
    private Alarm fAlarm = null;

    public WeightCalculatorBase(String cell, DWLMController controller) {
        cellName = cell;
        fController = controller;
    }

    /** The weight the server now has; node and server name. */
    public abstract int getCurrentWLMWeight(String node, String server);

    public void addStatInfo(StatInfo s) {
        synchronized (fStats) {
            fStats.add(s);
        }
    }

    public void removeStatInfo(StatInfo s) {
        synchronized (fStats) {
            fStats.remove(s);
        }
    }

    /**
     * The first subscriber starts the cycles; later calls find an alarm pending and schedule
     * nothing.
     */
    public void subscribe(WeightCalculator.WeightConsumer consumer) {
        fConsumers.add(consumer);
        schedule();
    }

    /** Starts the cycles again after a destroy. */
    public void enable() {
        // The flag is cleared first because schedule creates no alarm while it is set.
        setToBeDestroyed(false);
        schedule();
    }

    /** A calculator to be destroyed computes no more weights. */
    public synchronized void setToBeDestroyed(boolean toBeDestroyed) {
        fToBeDestroyed = toBeDestroyed;
        if (toBeDestroyed && fAlarm != null) {
            fAlarm.cancel();
            fAlarm = null;
        }
    }

    private synchronized void schedule() {
        if (!fToBeDestroyed && fAlarm == null) {
            fAlarm = AlarmManager.createNonDeferrable(CYCLE_MILLISECONDS, this);
        }
    }

    public void alarm(Object context) {
        synchronized (this) {
            if (fAlarm == null) {
                return; // cancelled
            }
            // Cleared under the lock before computing, so the schedule call at the end can create
            // the next alarm.
            fAlarm = null;
        }
        try {
            // While the controller is disabled, nothing is computed and the StatInfo flags are not
            // reset, so data from that time still counts in the first enabled cycle.
            if (fController.isEnabled()) {
                calculate();
            }
        } catch (RuntimeException e) {
            // A failed cycle is only traced; the next one is still scheduled.
            if (tc.isDebugEnabled())
                Tr.debug(tc, "Weight computation failed: " + e);
        }
        // Rescheduled after every cycle, whatever its result, until setToBeDestroyed(true).
        schedule();
    }

    private void calculate() {
        StatInfo[] stats;
        synchronized (fStats) {
            stats = (StatInfo[]) fStats.toArray(new StatInfo[fStats.size()]);
        }
        List measured = new ArrayList();
        double capacity = 0;
        // Sum of the measured servers' current weights; this total is shared out again.
        int pool = 0;
        for (int i = 0; i < stats.length; i++) {
            StatInfo s = stats[i];
            if (s.isUpdated() && !s.isZeroRequests()) {
                measured.add(s);
                // Utilization below 1 percent counts as 1, so an idle node cannot divide by zero;
                // lambda 50 at 0.2 percent counts as 50.
                capacity += s.getLambda() / Math.max(1f, s.getUtilization());
                pool += getCurrentWLMWeight(s.getNodeName(), s.getServerName());
            }
            // Reset for every server, measured or not, so each cycle needs fresh data.
            s.setIsUpdated(false);
            s.setZeroRequests(true);
        }
        if (tc.isDebugEnabled())
            Tr.debug(tc, "Servers with fresh data: " + measured.size() + " of " + stats.length + ", weight pool " + pool);
        if (measured.size() < 2 || pool == 0) {
            return; // nothing to share out
        }
        for (int i = 0; i < measured.size(); i++) {
            StatInfo s = (StatInfo) measured.get(i);
            // Example: pool 10, A lambda 40 at 80 percent (0.5), B lambda 30 at 20 percent (1.5),
            // capacity 2.0; A gets round(2.5) = 3, B round(7.5) = 8. Rounding and the minimum of 1
            // can make the sum differ from the pool.
            int weight = Math.max(1, (int) Math.round(pool * s.getLambda() / Math.max(1f, s.getUtilization()) / capacity));
            if (weight != getCurrentWLMWeight(s.getNodeName(), s.getServerName())) {
                for (int j = 0; j < fConsumers.size(); j++) {
                    ((WeightCalculator.WeightConsumer) fConsumers.get(j)).serverWeight(cellName, s.getNodeName(), s.getServerName(), weight);
                }
            }
        }
    }
}
