package com.ibm.apc.utility.impl;

import com.ibm.wsmm.grm.comm.UtilityFunctionSerializable;

/**
 * Utility of a closed system of N clients with think time Z, each request taking service time S
 * and alpha processor units per request per second: an allocation a serves at most a/alpha
 * requests per second, so the response time is R = max(S, N*alpha/a - Z), and the utility is
 * (goal - R) / goal.
 */
public class UtilityFunctionClosedLoop implements UtilityFunctionSerializable {
    private static final long serialVersionUID = 1L;
    private final int clients;
    private final float thinkS, goalS, alpha, serviceS;

    public UtilityFunctionClosedLoop(int clients, float thinkS, float goalS, float alpha, float serviceS) {
        this.clients = clients;
        this.thinkS = thinkS;
        this.goalS = goalS;
        this.alpha = alpha;
        this.serviceS = serviceS;
    }

    public float getUtility(float allocation) {
        // An allocation of zero or less gives infinite response time, so utility is negative
        // infinity. Example: N 10, alpha 0.1, Z 1, S 0.2, goal 2 and allocation 0.5 give R =
        // max(0.2, 2 - 1) = 1 and utility 0.5.
        float r = allocation <= 0 ? Float.POSITIVE_INFINITY : Math.max(serviceS, clients * alpha / allocation - thinkS);
        return (goalS - r) / goalS;
    }

    public float getAllocation(float utility) {
        // Inverse of getUtility. A utility at or above 1 - S/goal clamps R to S, which gives
        // getMaxAllocation.
        float r = Math.max(serviceS, goalS * (1 - utility));
        return clients * alpha / (r + thinkS);
    }

    /** Beyond this the response time is the service time alone. */
    public float getMaxAllocation() {
        return clients * alpha / (serviceS + thinkS);
    }

    public String toString() {
        return "{UtilityFunctionClosedLoop N=" + clients + " Z=" + thinkS + " goal=" + goalS + " alpha=" + alpha + " S=" + serviceS + "}";
    }
}
