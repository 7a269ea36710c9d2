package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.grm.predictors.PPredictor;
import com.ibm.wsmm.log.LoggerFactory;

/**
 * A class model over a closed queueing network: a population of clients that think for
 * thinkTime between requests. The population predictor estimates both from the stats.
 */
public abstract class ClosedModel extends ClassModel {

    /**
     * Built per class from the gateway data given to the constructor.
     */
    protected final PPredictor pPredictor;

    /**
     * Starts at 1 until trainClosedModel estimates it.
     */
    protected int population = 1;

    protected float thinkTime = 0;

    /** Relative errors of the model's response time and throughput against the observed ones. */
    protected float modelPerfError = 0, modelTputError = 0;

    /** Fraction of the population that waits in the queue rather than being served. */
    protected float queueFraction = 0;

    public ClosedModel(ClassObs obs, GRMConfig grmConf, String gwName, String className, GatewayData gd,
            String moduleName, LoggerFactory loggerFactory) {
        super(obs, grmConf, loggerFactory);
        pPredictor = new PPredictor(grmConf, gd, className, loggerFactory);
    }

    /** Estimates population and think time from the latest stats. */
    protected abstract boolean trainClosedModel();

    public void trainModel() {
        // trainModel returns nothing, so the flag from trainClosedModel is not passed on.
        trainClosedModel();
    }

    public int getPopulation() {
        return population;
    }
}
