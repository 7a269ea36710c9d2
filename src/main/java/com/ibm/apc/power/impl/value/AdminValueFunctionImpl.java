package com.ibm.apc.power.impl.value;

/** Administrative servers are worth keeping whatever their utility. */
public class AdminValueFunctionImpl {
    public float getValue(float utility) {
        // The utility is ignored, and no finite float exceeds this value.
        return Float.MAX_VALUE;
    }
}
