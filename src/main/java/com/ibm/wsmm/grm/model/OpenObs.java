package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.LoggerFactory;

/**
 * Observations for an open model: the observed arrival rate, and a service rate that each
 * queue type infers from the observed response time.
 */
public abstract class OpenObs extends ClassObs {

    public OpenObs(GRMConfig grmConf, String gwn, String cln, GatewayData gd, String moduleName,
            LoggerFactory loggerFactory) {
        super(grmConf, gwn, cln, gd, moduleName, loggerFactory);
    }

    /** Sets mu from the stats; lambda is already set. */
    protected abstract void trainOpenModel();

    public void trainModel() {
        // lambda must be set first, because trainOpenModel implementations such as MMK_Obs read it
        // to derive mu.
        lambda = statsData.getArrivalRate();
        trainOpenModel();
    }
}
