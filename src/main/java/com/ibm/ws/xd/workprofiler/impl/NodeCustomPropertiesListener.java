package com.ibm.ws.xd.workprofiler.impl;

/** Supplies per-node custom properties to a work profiler manager. */
public interface NodeCustomPropertiesListener {
    /** The node's CPU adjustment, or null if it has none. */
    String getCPUAdjustment(String node);

    /**
     * Begins reporting for the given cell; start() pairs each call with a later destroy().
     */
    void startup(String cell, WorkProfilerManager wpm);

    void destroy();
}
