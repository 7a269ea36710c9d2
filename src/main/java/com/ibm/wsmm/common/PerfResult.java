/*
 * Records one performance result: the widest time span seen and an objective value folded together
 * under one OptimizerCriterion.
 */
package com.ibm.wsmm.common;

import com.ibm.wsmm.grm.OptimizerCriterion;

import java.io.Serializable;

/**
 * Identifies a single performance result, i.e. measurement or observation.
 *
 * @see PerfResultPublisher
 */
public class PerfResult implements Serializable {
    public OptimizerCriterion optCrit;
    public long startTime, endTime;
    public double objectiveValue;

    /**
     * Start at Long.MAX_VALUE and end at Long.MIN_VALUE, so the first combine takes its times as
     * given; until then toString shows these sentinels.
     */
    public PerfResult(OptimizerCriterion optCrit) {
        this.optCrit = optCrit;
        startTime = Long.MAX_VALUE;
        endTime = Long.MIN_VALUE;
        objectiveValue = optCrit.getIdentity();
    }

    /**
     * Combining (100,200,v) and then (50,150,w) leaves start 50 and end 200, while the value
     * passes through optCrit.combine each time.
     */
    public void combine(long startTime, long endTime, double val) {
        this.startTime = Math.min(this.startTime, startTime);
        this.endTime = Math.max(this.endTime, endTime);
        objectiveValue = optCrit.combine(objectiveValue, val);
    }

    public String toString() {
        return "{start=" + WsmmUtils.fmtTime(startTime) +
                 ", end=" + WsmmUtils.fmtTime(endTime) +
                 ", val=" + objectiveValue + "}";
    }
}
