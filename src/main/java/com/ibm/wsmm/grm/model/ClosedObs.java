package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.LoggerFactory;

/**
 * Observations for a closed model: the observed arrival rate and the service rate from the
 * queue stats; population and think time are left to the model's predictor.
 */
public abstract class ClosedObs extends ClassObs {

    public ClosedObs(GRMConfig grmConf, String gwn, String cln, GatewayData gd, String moduleName,
            LoggerFactory loggerFactory) {
        super(grmConf, gwn, cln, gd, moduleName, loggerFactory);
    }

    public void trainModel() {
        lambda = statsData.getArrivalRate();
        // mu mirrors the queue-stats rate, so it is 0 whenever muReference is unknown. whyInvalid
        // then rejects any positive lambda.
        mu = muReference;
    }
}
