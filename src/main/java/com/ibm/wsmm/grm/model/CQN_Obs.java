package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.LoggerFactory;

/**
 * The CQN_Obs provides the monitored data for the CQN model. It extends the
 * abstract ClassObs through ClosedObs. The parent classes delegate to:
 * 1. The statsData, an object that holds the statistics data.
 * 2. The utilityType object that concentrates the utility functionality.
 * 3. The weight model.
 */

public class CQN_Obs extends ClosedObs
{

    /**
     * Only forwards to ClosedObs; the CQN-specific part is the queue type name.
     */
    public CQN_Obs (GRMConfig gc, String gwn, String cln, GatewayData gd,
            String moduleName, LoggerFactory loggerFactory)
    {
        super(gc, gwn, cln, gd, moduleName, loggerFactory);
    }

    /**
     * Queue type label used in state dumps.
     */
    public String getQueueType ()
    {
        return "CQN";
    }

}
