package com.ibm.ws.xd.workprofiler.impl;

import com.ibm.ws.xd.workprofiler.store.Store;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Estimates the alphas (CPU demand per request) of METGs from samples of the CPU power a node
 * used while it served known throughputs. A solver class named in the configuration needs a
 * public (String debugName, String name, Config) constructor.
 */
public interface Solver {
    /** The name its checkpoint is stored under. */
    String getName();

    /**
     * One sample: the CPU power used (CPU speed units) and the throughput of each METG (requests
     * per second) over the same period, ending at time.
     */
    void addSample(Map<String, Double> throughputs, double cpuPower, long time);

    /** The current alphas, by METG. */
    Map<String, Alpha> getAlphas();

    /** Correlation above which two METGs are reported together. */
    float getCorrelationThreshold();

    /** Sets of METGs whose throughputs are too correlated to tell their alphas apart. */
    List<Set<String>> getCorrelatedSets();

    /**
     * WorkProfilerManager calls this on a separate checkpoint thread, so it can overlap addSample
     * and getAlphas on other threads.
     */
    void checkpoint(Store store);

    /** Alphas from a checkpoint, reported until samples give better ones. */
    void restore(Collection<Alpha> alphas);

    /** Forgets the samples. */
    void reset();
}
