package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.LoggerFactory;

/**
 * A class model over an open queue: requests arrive at rate lambda whatever the allocation.
 * Response times are taken as exponentially distributed around the modelled mean, so the share
 * of requests over the target rtTarget is exp(-rtTarget / RT).
 */
public abstract class OpenModel extends ClassModel {

    public OpenModel(ClassObs obs, GRMConfig grmConf, String gwName, String className, GatewayData gd,
            String moduleName, LoggerFactory loggerFactory) {
        super(obs, grmConf, loggerFactory);
    }

    protected abstract void trainOpenModel();

    /** Mean response time with m virtual seats; sets predictedRespTime. */
    public abstract float getRTOpenModel(int m);

    public void trainModel() {
        trainOpenModel();
    }

    public float getRT(int m) {
        // Throughput is the arrival rate, capped by what m seats can serve.
        predictedLambda = Math.min(obs.lambda, m / obs.virtualToPhysicalRatio * obs.mu);
        return getRTOpenModel(m);
    }

    public float getPercentile(int m) {
        float rt = getRT(m);
        // A saturated model counts every request as over the target.
        if (rt >= Float.MAX_VALUE) return 1;
        // rtTarget 2 with a modelled mean of 1 gives exp(-2), about 0.14.
        return rt <= 0 ? 0 : (float) Math.exp(-obs.rtTarget / rt);
    }
}
