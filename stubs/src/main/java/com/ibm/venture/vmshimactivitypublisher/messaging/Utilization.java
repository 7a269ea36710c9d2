// Stand-in for the application server's VM activity utilization sample of a machine: CPU time used so far and memory
// in use, at a time.
package com.ibm.venture.vmshimactivitypublisher.messaging;

import java.io.Serializable;

public abstract class Utilization implements Serializable {
    private static final long serialVersionUID = 1L;

    final String id;
    private final long timeStamp;
    private final long cpuTime;
    private final long memUsage;

    /** timeStamp and cpuTime in milliseconds; cpuTime counts up over the machine's life. */
    Utilization(String id, long timeStamp, long cpuTime, long memUsage) {
        this.id = id;
        this.timeStamp = timeStamp;
        this.cpuTime = cpuTime;
        this.memUsage = memUsage;
    }

    public long getMemUsage() { return memUsage; }

    /** Percent of the time between the earlier sample and this one that the CPU was busy. */
    public double getCpuUtil(Utilization earlier) {
        return 100.0 * (cpuTime - earlier.cpuTime) / (double) (timeStamp - earlier.timeStamp);
    }

    public String toString() {
        return getClass().getSimpleName() + "(" + id + ", " + timeStamp + ", " + cpuTime + ", " + memUsage + ")";
    }
}
