package com.ibm.ws.xd.placement.interfaces;

/**
 * The utility an application cluster gets from an allocation of CPU power, and back.
 */
public interface UtilityFunction {

    /**
     * getAllocation(getUtility(x)) is at most x, since getAllocation returns the least allocation
     * that gives that utility.
     */
    float getUtility(float allocation);

    /** The least allocation that gives the utility. */
    float getAllocation(float utility);

    /** Beyond this allocation the utility grows no more. */
    float getMaxAllocation();
}
