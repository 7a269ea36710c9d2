package com.ibm.ws.xd.workprofiler.impl;

/** Told each CPU utilization (percent) of a node, with its time. */
public interface CPUListener {
    /**
     * Called for each reading while this listener is set on a producer.
     */
    void setCPU(float cpu, long time);
}
