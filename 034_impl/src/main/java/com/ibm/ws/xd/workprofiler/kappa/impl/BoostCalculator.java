package com.ibm.ws.xd.workprofiler.kappa.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The boost of a node's work per request from its CPU utilization: none up to the CPU limit, the
 * full boost factor from the maximum CPU on, and in between in proportion.
 */
public class BoostCalculator {
    private final float fCPULimit;
    private final double fBoostFactor;
    private final float fMaxCPU;
    private final Map<String, Float> fCPU = new ConcurrentHashMap<String, Float>();

    public BoostCalculator(float cpuLimit, double boostFactor, float maxCPU) {
        fCPULimit = cpuLimit;
        fBoostFactor = boostFactor;
        fMaxCPU = maxCPU;
    }

    public void setCPU(String node, float cpu) {
        fCPU.put(node, cpu);
    }

    public double getBoost(String node) {
        Float cpu = fCPU.get(node);
        if (cpu == null || cpu <= fCPULimit) return 1;
        if (cpu >= fMaxCPU) return fBoostFactor;
        return 1 + (fBoostFactor - 1) * (cpu - fCPULimit) / (fMaxCPU - fCPULimit);
    }
}
