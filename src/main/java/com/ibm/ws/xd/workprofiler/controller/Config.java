package com.ibm.ws.xd.workprofiler.controller;

/**
 * Settings of the work profiler. Times are in milliseconds.
 */
public interface Config {
    /** Age at which a sample counts half as much as a new one. */
    long getHalflife();

    /** Time between two publications of the alphas. */
    long getPublishPeriod();

    /** Whether the router queue statistics are used. */
    boolean isUseODR();

    /** Whether a node's background CPU use is solved for along with the alphas. */
    boolean isUseOverhead();

    /** Whether there is a solver per deployment target besides the one per cell. */
    boolean isUsePerProcessCPU();

    /** Class name of the solver to use, or null for the default. */
    String getSolverClass();

    /** Number of publications between two checkpoints. */
    int getProfilerCyclesBetweenSaves();

    /** Directory the checkpoints are written to, or null for none. */
    String getStoreDirectory();
}
