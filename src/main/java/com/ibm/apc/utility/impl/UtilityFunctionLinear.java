/*
 * Converts allocation to utility and back along one line, clamped at both ends.
 */
package com.ibm.apc.utility.impl;

import com.ibm.wsmm.grm.comm.UtilityFunctionSerializable;

/** Utility growing in proportion to the allocation, from 0 to its maximum at the demand. */
public class UtilityFunctionLinear implements UtilityFunctionSerializable {
    private static final long serialVersionUID = 1L;
    private final float demand, maxUtility;

    public UtilityFunctionLinear(float demand, float maxUtility) {
        // A negative demand becomes 0, which getUtility treats as already fully met.
        this.demand = Math.max(0, demand);
        this.maxUtility = maxUtility;
    }

    public float getUtility(float allocation) {
        // E.g. with demand 4 and maximum 1: allocation 2 gives 0.5, allocation 6 clamps to 1, and
        // a negative allocation clamps to 0.
        return demand <= 0 ? maxUtility : maxUtility * Math.max(0, Math.min(1, allocation / demand));
    }

    public float getAllocation(float utility) {
        // Inverse of getUtility: utility 0.5 with demand 4 and maximum 1 gives allocation 2.
        return utility <= 0 ? 0 : utility >= maxUtility ? demand : demand * utility / maxUtility;
    }

    public float getMaxAllocation() {
        return demand;
    }

    public String toString() {
        return "{UtilityFunctionLinear demand=" + demand + " max=" + maxUtility + "}";
    }
}
