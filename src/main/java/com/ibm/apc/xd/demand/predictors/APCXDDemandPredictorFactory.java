package com.ibm.apc.xd.demand.predictors;

import com.ibm.apc.xd.demand.predictors.combined.APCXDCombinedPredictor;
import com.ibm.apc.xd.helpers.APCXDHelpers;

/**
 * A singleton class for generating a demand predictor. This class is currently
 * limited to one predictor implementation.
 */
public class APCXDDemandPredictorFactory {
    /**
     * Shared by every caller; created lazily and cleared again once the last holder releases it.
     */
    private static APCXDDemandPredictor demandPredictor = null;
    private static int howManyGivenOut = 0;

    /**
     * @return the shared {@link APCXDDemandPredictor}, created and started on
     *         first request.
     */
    public static synchronized APCXDDemandPredictor getDemandPredictor() {
        // Only the first caller after creation or after a full release builds and starts a
        // predictor, so the count restarts at zero here.
        if (null == demandPredictor) {
        	String hosting = APCXDHelpers.getHostingCellName();
        	howManyGivenOut = 0;
        	demandPredictor = new APCXDCombinedPredictor(hosting);
            demandPredictor.start();
        }
        
        howManyGivenOut++;
        return demandPredictor;
    }

    /**
     * Releases one reference to the shared predictor; the predictor is
     * stopped and discarded upon the last call.
     */
    public static synchronized void stopDemandPredictor() {
        if (null != demandPredictor) {
            // Each release undoes one getDemandPredictor call; the predictor is stopped only when
            // the count reaches zero, and a surplus release is clamped back to zero.
            howManyGivenOut--;
            if (howManyGivenOut <= 0) {
                demandPredictor.stop();
                demandPredictor = null;
                howManyGivenOut = 0;
            }
        }
    }
}
