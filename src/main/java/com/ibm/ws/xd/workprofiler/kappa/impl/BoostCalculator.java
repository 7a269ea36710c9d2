package com.ibm.ws.xd.workprofiler.kappa.impl;

/**
 * The boost of a node's work per request from its CPU utilization, fed each node's CPU samples. Nothing in this build
 * asks for a boost, so it keeps neither its limits nor the samples.
 */
public class BoostCalculator {
    public BoostCalculator(float cpuLimit, double boostFactor, float maxCPU) {
    }

    /**
     * Any node and value are accepted, and nothing is stored.
     */
    public void setCPU(String node, float cpu) {
    }
}
