/*
 * Holds the controller's optimizer tuning options on top of the central configuration the
 * superclass loads, and hands them to the optimizer through the GRMConfig getters. Each option
 * kept here starts at a field default. load overwrites it from a Properties set, where each key
 * falls back to its own string default, and list prints it. Most getters do not read these fields
 * but forward to the tracker object tct, which this class uses without declaring it. Two getters
 * let a non-null tracker value override the loaded one, and callers should run load before relying
 * on getters that return loaded fields.
 */
package com.ibm.ws.xd.arfm.config;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.grm.OptimizerCriterion;
import com.ibm.wsmm.grm.parsers.GRMConfig;

import java.io.StringWriter;
import java.util.Properties;

/**
 * Controller configuration exposing the optimizer tuning options
 * settable through arfm.cfg ("key	value")
 */


public class XdWsmmCtlrConfigImpl extends XdWsmmCentralConfigImpl  implements GRMConfig {


    /** The XD Controller Configuration includes the Central, plus additional optimizer tuning parms
     * @param parent the parent adapter
     */
    public XdWsmmCtlrConfigImpl(WsmmAdapter parent){
        // Passes the adapter to the superclass; no option here is read from properties until load
        // runs, so the field defaults below stand until then.
        super(parent);
    }

    // Default values
    private String queueType = "CQN";
    /**
     * These initial values hold only until load runs; load then overwrites every field, using its
     * own fallback string when a key is absent.
     */
    private String utilityType = "RELATIVE";
    private OptimizerCriterion optimizerCriterion = OptimizerCriterion.equalize;
    private float utilityParameterAlpha = 1;
    private float utilityParameterBeta = 1;
    private int liveAllocOffset = 25;
    private float weightScale = 1;
    private String weightModel = "MISSEDTARGET";
    private boolean isConvex = true;
    private boolean neededSpeedFromMHat = true;
    private boolean avoidKappa     = true;
    private int     violationEscalationCycles = 5;
    /**
     * Before load this is 1.5; after a load with no MemoryMarginRatio key it becomes 2, the
     * fallback passed to getProperty.
     */
    private float   memoryMarginRatio = (float) 1.5;
    /**
     * Starts false, but load sets it true when ShouldComputeDlgAdmRateLims is absent, because its
     * fallback is "true"; sipRatiosFromOdr below behaves the same way.
     */
    private boolean shouldComputeDlgAdmRateLims = false;
    private boolean popTrainDiscOnSvrUt = true;
    private float   popTrainLightThresh = (float) .40;
    private float   popTrainSatThresh = (float) .95;
    private float   maxFlowModelCorrectionFactorHack = (float) .01;
    private float   maxFlowModelSaturatedRho         = (float) .985;
    private float   maxFlowModelMinHighRho           = (float) .95;
    private float   maxFlowModelMaxNewRho            = (float) .98;
    private boolean sipRatiosFromOdr = false;
    private boolean msgAdmRateLimFromOptimizer = false;
    /**
     * Null here means arfm.cfg named no controller; getMemoryOverloadController still prefers a
     * non-null tracker value.
     */
    private String  memoryOverloadController = null;


    /**
     * Load overrides and extract the additional configuration options
     */

    public void load(Properties props, ConfigTracker ct)
    throws Exception {
        // The superclass loads the central options first; if it throws, none of the fields in this
        // class change.
        super.load(props, ct);

        // Keys are matched by exact name; a missing key yields the fallback string, so an empty
        // Properties set restores the listed defaults.
        queueType = props.getProperty("QueueType", "CQN");
                    utilityType          = props.getProperty("UtilityType", "RELATIVE");
        optimizerCriterion = OptimizerCriterion.fromString(
                props.getProperty("OptimizerCriterion", OptimizerCriterion.equalize.toString()));
        // Float.parseFloat and Integer.parseInt throw NumberFormatException on malformed text such
        // as "1,5"; load then stops, leaving earlier fields updated and later ones at their prior
        // values.
        utilityParameterAlpha = Float.parseFloat(props.getProperty("UtilityParameterAlpha", "1"));
        utilityParameterBeta = Float.parseFloat(props.getProperty("UtilityParameterBeta", "1"));
        liveAllocOffset = Integer.parseInt(props.getProperty("LiveAllocOffset", "25"));
        weightScale     = Float.parseFloat(props.getProperty("WeightScale", "1"));
        weightModel            = props.getProperty("WeightModel", "MISSEDTARGET");
        // The isConvex fallback depends on the criterion and utility type just loaded, so those
        // two must be read first. Example: OptimizerCriterion maxSum with UtilityType "relative"
        // gives fallback "true"; any utility type other than RELATIVE, case ignored, gives
        // "false".
        boolean shouldTreatAsConvex =
            // Convex by default for the maxSum or equalize criterion with relative utilities
            ((optimizerCriterion == OptimizerCriterion.maxSum) ||
               (optimizerCriterion == OptimizerCriterion.equalize)) && 
            (utilityType.equalsIgnoreCase("RELATIVE"));
        // An explicit isConvex key wins over the derived fallback; only the text "true", in any
        // case, yields true, so "yes" or "1" yields false.
        isConvex = 
            props.getProperty("isConvex", shouldTreatAsConvex ? "true" : "false").equalsIgnoreCase("true");
        // Every boolean key below follows the same rule: only the text true, case ignored, sets
        // the flag.
        neededSpeedFromMHat = props.getProperty("NeededSpeedFromMHat", "true").equalsIgnoreCase("true");
        avoidKappa =  props.getProperty("AvoidKappa", "true").equalsIgnoreCase("true");
        violationEscalationCycles =
            Integer.parseInt(props.getProperty("ViolationEscalationCycles", "5"));
        memoryMarginRatio =
            Float.parseFloat(props.getProperty("MemoryMarginRatio", "2"));
        shouldComputeDlgAdmRateLims = props.getProperty("ShouldComputeDlgAdmRateLims", "true").equalsIgnoreCase("true");
        popTrainDiscOnSvrUt         = props.getProperty("PopTrainDiscriminateOnServerUtilization", "true").equalsIgnoreCase("true");
        popTrainLightThresh         = Float.parseFloat(props.getProperty("PopTrainLightTrafficThreshold", "0.4"));
        popTrainSatThresh           = Float.parseFloat(props.getProperty("PopTrainSaturationThreshold", "0.95"));
        maxFlowModelCorrectionFactorHack    = Float.parseFloat(props.getProperty("MaxFlowModelCorrectionFactorHack", "0.01"));
        maxFlowModelSaturatedRho            = Float.parseFloat(props.getProperty("MaxFlowModelSaturatedRho", "0.985"));
        maxFlowModelMinHighRho              = Float.parseFloat(props.getProperty("MaxFlowModelMinHighRho", "0.95"));
        maxFlowModelMaxNewRho               = Float.parseFloat(props.getProperty("MaxFlowModelMaxNewRho", "0.98"));
        sipRatiosFromOdr                = props.getProperty("SipRatiosFromOdr", "true").equalsIgnoreCase("true");
        msgAdmRateLimFromOptimizer      = props.getProperty("MsgAdmissionRateLimFromOptimizer", "false").equalsIgnoreCase("true");
        // No fallback is given, so an absent key stores null.
        memoryOverloadController        = props.getProperty("MemoryOverloadController", null);

    }
    /**
     * Prints out the config values using the given writer object
     * @param sw The StringWriter object to write to.
     * @param real when true, only the private memory margin ratio is added to the base listing
     */
    public void list(StringWriter sw, boolean real){
        // Base entries come first; each entry added here is written as a space followed by
        // key=value, with no trailing separator.
        super.list(sw, real);
        // Writes the loaded field rather than calling getMemoryMarginRatio, so a tracker override
        // does not show in the listing.
        sw.write(" MemoryMarginRatio_pvt=" + memoryMarginRatio);
        // A real listing stops after the memory margin ratio; the full optimizer set is printed
        // only when real is false.
        if (!real) {
            sw.write(" QueueType=" + queueType);
            sw.write(" UtilityType=" + utilityType);
            sw.write(" OptimizerCriterion=" + optimizerCriterion);
            sw.write(" UtilityParameterAlpha=" + utilityParameterAlpha);
            sw.write(" UtilityParameterBeta=" + utilityParameterBeta);
            sw.write(" LiveAllocOffset=" + liveAllocOffset);
            sw.write(" WeightScale=" + weightScale);
            sw.write(" WeightModel=" + weightModel);
            sw.write(" isConvex=" + isConvex);
            sw.write(" neededSpeedFromMHat=" + neededSpeedFromMHat);
            sw.write(" avoidKappa=" + avoidKappa);
            sw.write(" ViolationEscalationCycles=" + violationEscalationCycles);
            sw.write(" ShouldComputeDlgAdmRateLims=" + shouldComputeDlgAdmRateLims);
            sw.write(" PopTrainDiscrimiateOnServerUtilization=" + popTrainDiscOnSvrUt);
            sw.write(" PopTrainLightTrafficThreshold=" + popTrainLightThresh);
            sw.write(" PopTrainSaturationThreshold=" + popTrainSatThresh);
            sw.write(" MaxFlowModelCorrectionFactorHack=" + maxFlowModelCorrectionFactorHack);
            sw.write(" MaxFlowModelSaturatedRho=" + maxFlowModelSaturatedRho);
            sw.write(" MaxFlowModelMinHighRho=" + maxFlowModelMinHighRho);
            sw.write(" MaxFlowModelMaxNewRho=" + maxFlowModelMaxNewRho);
            sw.write(" SipRatiosFromOdr=" + sipRatiosFromOdr);
            sw.write(" MsgAdmissionRateLimFromOptimizer=" + msgAdmRateLimFromOptimizer);
            // Prints the arfm.cfg value only, which may be null; getMemoryOverloadController may
            // report a tracker value instead.
            sw.write(" MemoryOverloadController(arfm.cfg)=" + memoryOverloadController);
        }
    } 

    // A value from the tracker takes precedence over the one loaded from arfm.cfg
    public float getMemoryMarginRatio()     { 
        // A null Float from the tracker means no override. Example: tracker returns null and
        // arfm.cfg set MemoryMarginRatio 1.8, so 1.8 is returned; tracker returns 1.2, so 1.2 is
        // returned whatever arfm.cfg held.
        Float mem = tct.getMemoryMarginRatio();
        if (mem != null)
            return mem.floatValue();
        else
            return memoryMarginRatio;
    }
        
    public String getQueueType(){return queueType;}
    public String getUtilityType(){return utilityType;}
    public OptimizerCriterion getOptimizerCriterion(){return optimizerCriterion;}
    /**
     * Getters that forward to tct ask it on every call instead of caching, so load has no effect
     * on what they return.
     */
    public int getWindowSizeInPeriods(){return tct.getArfmSmoothingWindow();}
    public int getControlCycle(){return tct.getArfmCtlCycleMinLength();}
    public long getServerStatsWaitTime(){return tct.getServerStatsWaitTime();}
    public long getNomSrvTimeHalfLife() {return tct.getNomSrvTimeHalfLife();}
    public long getRatioHalfLife() {return tct.getRatioHalfLife();}
    public long getDlgDspRateHalfLife() {return tct.getDlgDspRateHalfLife();}
    public long getMsgDspRateHalfLife() {return tct.getMsgDspRateHalfLife();}
    public long getInitialMsgDlgRatioHalfLife() {return tct.getInitialMsgDlgRatioHalfLife();}
    public float getInitialMsgDlgRatio() {return tct.getInitialMsgDlgRatio();}
    public long getMsgDlgRatioBadTime() { return tct.getMsgDlgRatioBadTime();}
    public float getUtilityParameterAlpha() {return utilityParameterAlpha;}
    public float getUtilityParameterBeta() {return utilityParameterBeta;}
    public int getLiveAllocOffset() {return liveAllocOffset;}
    public float getWeightScale() {return weightScale;}
    public String getWeightModel() {return weightModel;}
    public boolean getIsConvex() {return isConvex;}
    public boolean getIsMagicN() {return tct.getMagicNMode();}
    public boolean getNeededSpeedFromMHat() {return neededSpeedFromMHat;}
    public boolean getShouldLimitByThreadPools() {return tct.getShouldLimitByThreads();}
    public boolean getUseLoadDistClues() {return tct.getUseLoadDistClues();}
    public double getLoadDistBlend() {return tct.getLoadDistBlend();}
    public boolean getAvoidKappa() {return avoidKappa;}
    public int getViolationEscalateCycles() {return violationEscalationCycles;}
    public float getDiminishedReturnSeats() {return tct.getDiminishedReturnSeats();}
    public float getHighMemUtilLimit() {return tct.getHighMemUtilLimit();}

    public boolean getShouldComputeDlgAdmRateLims() {
        return shouldComputeDlgAdmRateLims;
    }

    public float getMemUtilUpHalflife () {return tct.getMemUtilUpHalflife();}
    public float getMemUtilDownHalflife () {return tct.getMemUtilDownHalflife();}
    /**
     * Seconds become milliseconds; the long literal 1000L forces long arithmetic, so large second
     * counts do not overflow int. Example: 30 s gives 30000 ms.
     */
    public long getMemoryOverloadProtectionControlBroadcastPeriodMS () {return tct.getMemoryOverloadProtectionControlBroadcastPeriodSec() * 1000L;}
    public long getMemoryOverloadProtectionControlBroadcastShortPeriodMS () {return tct.getMemoryOverloadProtectionControlBroadcastShortPeriodSec() * 1000L;}
    public long getExplicitGcPeriodMSOverride() {return tct.getExplicitGcPeriodSecOverride() * 1000L;}
    /**
     * Megabytes become kilobytes by multiplying with 1024L in long arithmetic; 2 MB gives 2048 KB.
     */
    public long getMaxNonFullGcMemoryReleaseKBOverride() {return tct.getMaxNonFullGcMemoryReleaseMBOverride() * 1024L;}
    public float getPopulationMultiplierForLightTraffic() {return tct.getPopulationMultiplierForLightTraffic();}
    public int getMemoryUsageDropHistory() {return tct.getMemoryUsageDropHistory();}
    public int getMemoryUsageDropThreshold() {return tct.getMemoryUsageDropThreshold();}
    /**
     * True only when the tracker's population training technique text equals Newton, case ignored;
     * any other text gives false.
     */
    public boolean getUseNewtonForMediumTraffic() {return tct.getPopTrainTech().equalsIgnoreCase("Newton");}
    public boolean getPopTrainDiscriminateOnServerUtilization() {return popTrainDiscOnSvrUt;}
    public float getPopTrainLightTrafficThreshold() {return popTrainLightThresh;}
    public float getPopTrainSaturationThreshold() {return popTrainSatThresh;}

    public float getPopTrainSmoothingFactor() {return tct.getPopTrainSmoothingFactor();}

    public float getCULimitLo() {return tct.getClusterUtilityLimitLo();}
    public float getCULimitHi() {return tct.getClusterUtilityLimitHi();}

    /**
     * Both return the tracker's boxed Boolean unchanged, so any null it gives reaches the caller.
     */
    public Boolean getGcOptimizesThroughput() {return tct.getGcOptimizesThroughputOverride();}
    public Boolean getGcReleasesQuickly() {return tct.getGcReleasesQuicklyOverride();}

    public float getHttpIsChokedFraction() {return tct.getHttpIsChokedFraction();}
    public float getSipIsChokedFraction() {return tct.getSipIsChokedFraction();}

    public float getMaxFlowModelCorrectionFactorHack() {return maxFlowModelCorrectionFactorHack;}
    public float getMaxFlowModelSaturatedRho() {return maxFlowModelSaturatedRho;}
    public float getMaxFlowModelMaxNewRho() {return maxFlowModelMaxNewRho;}
    public float getMaxFlowModelMinHighRho() {return maxFlowModelMinHighRho;}

    public boolean getMsgAdmissionRateLimitFromOptimizer() {return msgAdmRateLimFromOptimizer;}
    public boolean  getOptimizeDialogInitiators() {
        // optimizeDlgInitiators is not declared in this class, so it comes from the superclass
        // hierarchy, and load here never sets it.
        return optimizeDlgInitiators;
    }
    public boolean getSipRatiosFromOdr() {return sipRatiosFromOdr;}

    // A value from the tracker takes precedence over the one loaded from arfm.cfg
    public String getMemoryOverloadController() {
	// Same precedence as getMemoryMarginRatio: a non-null tracker string wins; otherwise the
	// arfm.cfg value, possibly null, is returned.
	String mem = tct.getMemoryOverloadController();
	if (mem != null)
	    return mem;
	else
	    return memoryOverloadController;
    }

    public boolean getDetectTxcViolations() {return tct.getDetectTxcViolations();}
    public boolean getDetectSvcViolations() {return tct.getDetectSvcViolations();}

    /**
     * Averaging and count intervals are passed on in milliseconds as the tracker reports them; no
     * unit conversion happens here, unlike the broadcast and GC periods.
     */
    public long getAveragingWindowInMs()   {return tct.getAveragingWindowInMS();}
    public long getIntervalPerIndividualCountsInMS() {return tct.getIntervalPerIndividualCountsInMS();}
                                                                                
    public double getMinStdDevRatio()      {return tct.getMinStdDevRatio();}

    public double getMaxZoneFactor()       {return tct.getMaxZoneFactor();}
    public double getRampUpFactor()        {return tct.getRampUpFactor(); }
    public double getInitialMaxRatePerSec(){return tct.getInitialMaxRatePerSec();}
    public long getStorageServiceWaitTimeInMs(){return tct.getStorageServiceWaitTimeInMs();}
    public long getRampUpWithoutFeedbackInMs() {return tct.getRampUpWithoutFeedbackInMs();}
                                                                                
    /**
     * The Moc6 pair mirrors the general averaging pair above but reads separate tracker values, so
     * the two can be tuned independently.
     */
    public long getMoc6AveragingWindowInMs()   {return tct.getMoc6AveragingWindowInMS();}
    public long getMoc6IntervalPerIndividualCountsInMS() {return tct.getMoc6IntervalPerIndividualCountsInMS();}
                                                                                
    public boolean getMoc6UsePersistentStorage() {
        return tct.getMoc6UsePersistentStorage();
    }
    public boolean getUsePersistentStorage() {
        return tct.getUsePersistentStorage();
    }
    public boolean getUseSlope() {
        return tct.getUseSlope();
    }
    public boolean getFastRampUp() {
        return tct.getFastRampUp();
    }
    public double getCloseToMaxFraction() {
        return tct.getCloseToMaxFraction();
    }
    public double getMinSlopePointRate() {
        return tct.getMinSlopePointRate();
    }
    public double getMinSlopePointRateDiff() {
        return tct.getMinSlopePointRateDiff();
    }
    /**
     * The remaining flags pass straight through from the tracker; load and list neither set nor
     * print them.
     */
    public boolean getExcessByMaxDeltaLambda() {
        return tct.getExcessByMaxDeltaLambda();
    }
    public boolean getAllocateExpectedPower() {
        return tct.getAllocateExpectedPower();
    }
    public boolean getModelByEffectiveAllocation() {
        return tct.getModelByEffectiveAllocation();
    }
    public boolean getCorrectRespTimeDirectly() {
        return tct.getCorrectRespTimeDirectly();
    }

}
