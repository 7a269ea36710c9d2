// Stand-in for the application server's grid endpoint sensor report: the CPU that the grid jobs on a node use.
package com.ibm.ws.grid.endpointsensor.impl;

public class AggregatedCpuUsage {
    private final float cpuUsage;

    /** cpuUsage in percent of the node's CPU. */
    public AggregatedCpuUsage(float cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    public float getCpuUsage() {
        return cpuUsage;
    }
}
