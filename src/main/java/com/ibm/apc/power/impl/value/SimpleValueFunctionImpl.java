package com.ibm.apc.power.impl.value;

/** Value of a utility: k times its excess over u0, at most the given maximum. */
public class SimpleValueFunctionImpl {
    private final float u0, k, maximum;

    public SimpleValueFunctionImpl(float u0, float k, float maximum) {
        this.u0 = u0;
        this.k = k;
        this.maximum = maximum;
    }

    public float getValue(float utility) {
        // Not bounded below, so a utility under u0 gives a negative value when k is positive.
        return Math.min(maximum, k * (utility - u0));
    }
}
