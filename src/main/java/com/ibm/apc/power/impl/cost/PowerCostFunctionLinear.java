package com.ibm.apc.power.impl.cost;

/**
 * Power cost of a machine: its idle cost plus a slope times the fraction of its processor used. Nothing in this build
 * asks for the cost, so it keeps none of its terms.
 */
public class PowerCostFunctionLinear {
    /**
     * Any values are accepted, and none of them is checked.
     */
    public PowerCostFunctionLinear(float slope, float idleCost, float processor) {
    }
}
