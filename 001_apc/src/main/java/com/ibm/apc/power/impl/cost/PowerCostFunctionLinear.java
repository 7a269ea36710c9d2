package com.ibm.apc.power.impl.cost;

/** Power cost of a machine: its idle cost plus a slope times the fraction of its processor used. */
public class PowerCostFunctionLinear {
    private final float slope, idleCost, processor;

    public PowerCostFunctionLinear(float slope, float idleCost, float processor) {
        this.slope = slope;
        this.idleCost = idleCost;
        this.processor = processor;
    }

    public float getCost(float load) {
        return idleCost + (0 == processor ? 0 : slope * Math.abs(load / processor));
    }
}
