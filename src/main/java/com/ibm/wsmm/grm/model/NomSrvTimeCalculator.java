package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.rqm.ServerResponseStats;
import com.ibm.wsmm.rqm.ServerServantStats;
import com.ibm.wsmm.rqm.ServerStats;

/**
 * The nominal service time of a class: its mean service time on the running servers, in
 * milliseconds, with older rounds fading by the half-life.
 */
public class NomSrvTimeCalculator extends ServerStatsCalculator {

    private double serviceTime = 0, serviced = 0;

    public NomSrvTimeCalculator(GatewayData gd, String className, long halfLife) {
        super(gd, className, halfLife);
    }

    protected void decay(double factor) {
        // Both sums scale by the same factor, so the current ratio is unchanged; decay only lowers
        // older rounds' weight against later ones.
        serviceTime *= factor;
        serviced *= factor;
    }

    protected void add(ServerStats stats, ServerServantStats sum) {
        for (int i = 0; i < sum.subStats.size(); i++) {
            if (isOwnSubclass(stats, i)) {
                ServerResponseStats m = sum.subStats.get(i).msgStats;
                serviceTime += m.servicetm;
                serviced += m.serviced;
            }
        }
    }

    /** 0 until some request of the class has been served. */
    public float getCurrentNomSrvTime() {
        // Served-weighted mean: 500 ms of service over 100 requests gives 5.
        return serviced > 0 ? (float) (serviceTime / serviced) : 0;
    }

    public String toString() {
        return "{nst=" + getCurrentNomSrvTime() + ", served=" + serviced + "}";
    }
}
