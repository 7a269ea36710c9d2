package com.ibm.wsmm.grm;

import com.ibm.wsmm.rqm.gradeStats;

/**
 * Superclass for an analysis for a class based on data from a single pass
 * through the list. Adds elements of the gradeStats record of a class to
 * running totals, and finishes up by computing some averages.
 *
 */
public class BaseAnalysis {
    public float svcTimeSum = 0;
    public int serviced = 0;
    public float lambda = 0;
    public float avgSvcTime = 0;

    public void reset() {
        svcTimeSum = 0;
        serviced = 0;
        lambda = 0;
        avgSvcTime = 0;
    }

    public void add(gradeStats gs) {
        svcTimeSum += (float) gs.servicetm;
        serviced += gs.serviced;
    }

    /**
     * Call after all add calls for the interval; deltaTime is in the units lambda should be per.
     * Zero serviced gives a NaN average (0/0 in float).
     */
    public void finish(double deltaTime) {
        lambda = (float) (serviced / deltaTime);
        avgSvcTime = svcTimeSum / serviced;
    }
}
