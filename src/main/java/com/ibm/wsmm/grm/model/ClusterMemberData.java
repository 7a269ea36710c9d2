package com.ibm.wsmm.grm.model;

import java.io.Serializable;

/**
 * One flow's utility as a function of a scale on its current allocation: the flow's model is
 * asked for its utility with scale s times its current seats, for s = 0, 1/4, ..., 2.
 */
public class ClusterMemberData implements Serializable {

    private static final long serialVersionUID = 1L;

    static final int STEPS_PER_UNIT = 4, MAX_SCALE = 2;

    public final String flowName;

    /**
     * 4 * 2 + 1 = 9 samples, for scales 0, 0.25, ..., 2.
     */
    private final float[] utilities = new float[STEPS_PER_UNIT * MAX_SCALE + 1];

    public ClusterMemberData(ClassModel cm) {
        flowName = cm.getName();
        // A copy, so that the samples leave the model's predictions as they were.
        ClassModel copy = (ClassModel) cm.clone();
        ClassObs obs = copy.getObs();
        // getPrevAlloc is at least 1, so the samples above scale 0 never all use 0 seats.
        int seats = obs.getPrevAlloc();
        for (int k = 0; k < utilities.length; k++) {
            // With 3 seats, k = 3 asks for round(2.25) = 2 seats.
            float perf = copy.getPerfMetric(Math.round(k * seats / (float) STEPS_PER_UNIT));
            float spl = ClassModel.computeSPL(perf, obs.getMu(), obs.getLambda(), obs.getThreshold(), obs.getGoalIsAverage());
            utilities[k] = copy.utility(spl, perf);
        }
    }

    /** Utility with scale times the current allocation, linear between samples. */
    public float getUtility(float scale) {
        float x = Math.max(0, Math.min(scale, MAX_SCALE)) * STEPS_PER_UNIT;
        // Caps k at 7 so that k + 1 stays in range; scale 2 gives x = 8 and returns the last
        // sample exactly.
        int k = Math.min((int) x, utilities.length - 2);
        return utilities[k] + (x - k) * (utilities[k + 1] - utilities[k]);
    }

    public String toString() {
        return flowName + java.util.Arrays.toString(utilities);
    }
}
