package com.ibm.apc.xd.background.predictor.factory;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.xd.background.predictor.APCXDBLP;
import com.ibm.apc.xd.background.predictor.impl.APCXDBLPImpl;

import java.util.Map;

/**
 * Keeps one predictor per cell name, created lazily on first request.
 */
public class APCXDBLPFactory
{
    /** map: cell name -> APCXDBLP object */
    private static Map<String, APCXDBLP> demandPredictors = GenericsHelpers
                    .newHashMap();

    /**
     * Returns an instance of an APCXDBLP object for the specified cell name. If
     * there isn't an APCXDBLP object for the given cell, one is obtained from
     * APCXDBLPImpl and remembered for that cell.
     */
    public static synchronized APCXDBLP getBackgroundLoadPredictor(String cellName)
    {
        APCXDBLP blp = demandPredictors.get(cellName);
        if (null == blp)
        {
            // The implementation holds a single process-wide instance, so every cell name maps to
            // whichever instance exists when first asked for.
            blp = APCXDBLPImpl.getInstance(cellName);
            // Each cell name is stored once, so later calls return the cached object without
            // incrementing the implementation's reference count again.
            demandPredictors.put(cellName, blp);
        }
        return blp;
    }
}
