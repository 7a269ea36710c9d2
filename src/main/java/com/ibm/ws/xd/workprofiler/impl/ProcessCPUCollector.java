package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.websphere.pmi.stat.WSCountStatistic;
import com.ibm.websphere.pmi.stat.WSStats;

/**
 * Receives the process CPU usage of one server, from its JVM runtime PMI stats, until
 * deregister().
 */
public abstract class ProcessCPUCollector extends PMICollector {
    /** PMI id of the process CPU usage (percent) in the JVM runtime stats. */
    private static final int PROCESS_CPU_USAGE = 5;

    public ProcessCPUCollector(String cell, String node, String server) {
        // The name is "cpu_" plus node and server, for example "cpu_n1 s1". In this code only
        // toString uses it.
        super("cpu_" + node + " " + server, cell, node, server, "jvmRuntimeModule");
    }

    /** Called with each CPU reading of the server and the time it was taken. */
    public abstract void setCPU(float cpu, long time);

    public void updatedStats(String cellName, String nodeName, String serverName, String module, WSStats[] stats) {
        // Only the first stats entry is read. Null or empty reports are skipped.
        if (stats == null || stats.length == 0 || stats[0] == null) return;
        // The statistic is cast to a count statistic, and its count is passed as a float
        // percentage.
        WSCountStatistic cpu = (WSCountStatistic) stats[0].getStatistic(PROCESS_CPU_USAGE);
        if (cpu != null) {
            setCPU(cpu.getCount(), cpu.getLastSampleTime());
        }
    }
}
