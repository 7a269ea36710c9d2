package com.ibm.ws.xd.arfm.config;

import java.io.StringWriter;

/**
 * ConfigTracker provides access to ARFM configuration information.
 */
public interface ConfigTracker {

    /**
     * Default value for ARFM Mode.
     */
    public static final String arfmModeDefault = "Automatic";

    /**
     * Default value for the magic N override.
     */
    public static final int magicNOverrideDefault = -1;

    /** Default whether magicN mode is on */
    public static final boolean magicNModeDefault = false;

    /** Default statistics gathering period, in milliseconds. */
    public static final int arfmStatsPeriodDefault = 5000;
    /** Default value to apply to {@link #getArfmCtlCycleMinLength()}. */
    public static final int arfmCtlCycleMinLengthDefault = 59000;
    /** Default value for the server statistics wait time, in milliseconds. */
    public static final int serverStatsWaitTimeDefault = 2000;

    /** Default halflife for exponential smoothing of the nominal service time in msec. */
    public static final int nomSrvTimeHalfLifeDefault = 60000;

    /** Default halflife for exponential smoothing of the msg/dlg ratio. */
    public static final int ratioHalfLifeDefault = 600000;

    /** Default halflife for exponential smoothing of the msg dispatch rate. */
    public static final int msgDspRateHalfLifeDefault = 300000;

    /** Default increment for the dialog dispatch rate halflife (msec). */
    public static final int dlgDspRateHalfLifeDelta = 300000;

    /** Default value used as the initial msg/dlg ratio guess. */
    public static final float initialMsgDlgRatioDefault = 6f;

    /** Default length of time a msg/dlg ratio is considered bad (msec). */
    public static final int msgDlgRatioBadTimeDefault = 300000;

    /** Default value for the ARFM smoothing window. */
    public static final int arfmSmoothingWindowDefault = 12;

    /** Default value of maximum number of statistics values for various queues. */
    public static final int maxArfmQueueLengthDefault = 1000;

    /** Default CPU utilization limit, as a percent between 0-100. */
    public static final int cpuLimitDefault = 90;

    /** Units of period for periodic processing by profiling classes. */
    public static final int profilerPeriodDefault = 60000;

    /** Default value of halflife for profiling statistics in milliseconds. */
    public static final int profilerHalfLifeDefault = 600000;

    /** Default value of halflife for alpha smoothing in milliseconds. */
    public static final int profilerAlphaSmoothingHalfLifeDefault = 600000;

    /**
     * Whether profiling and control should use data from the ODR.
     */
    public static final boolean useODRsDefault = true;

    /**
     * Whether profiling and control should consider process CPU utilization rather than total CPU utilization.
     */
    public static final boolean useProcessCPUDefault = true;

    /**
     * Whether profiling and control should consider CPU overhead.
     */
    public static final boolean useOverheadDefault = false;

    /** Default value for the goodnessWeightFactor. */
    public static final float goodnessWeightFactorDefault = 20f;

    /** Default value for the goodnessWeightThreshold. */
    public static final float goodnessWeightThresholdDefault = 20f;

    /** Default value for the rhoWeightFactor. */
    public static final float rhoWeightFactorDefault = 8f;

    /** Default value for the rhoWeightThreshold. */
    public static final float rhoWeightThresholdDefault = 20f;

    /**
     * Default value for factor by which to multiply the mean service time to get a timeout cutoff.
     */
    public static final float timeoutFactorDefault = -1;

    /**
     * Default value for number of minutes used to relax the timeout cutoff.
     */
    public static final float timeoutRelaxMinutesDefault = 5f;

    /**
     * Default value for the stuck tension.
     */
    public static final float stuckTensionDefault = 1f;

    /** Default value for initial nominal service time. */
    public static final int initialNominalSrvTimeDefault = 100;

    /** Default value for whether to limit each server by its threads. */
    public static final boolean shouldLimitByThreadsDefault = false;

    /** Default value for insignificantLambdaFraction. */
    public static final float insignificantLambdaFractionDefault = 0.00001f;

    /** Default value for profilerResetHalfLives. */
    public static final float profilerResetHalfLivesDefault = 6.0f;

    /** Default value for profilerMaxGoodness. */
    public static final float profilerMaxGoodnessDefault = 100.0f;

    /** Default value for profilerGoodnessBlend0. */
    public static final float profilerGoodnessBlend0Default = 0.0f;

    /** Default value for profilerGoodnessBlend1. */
    public static final float profilerGoodnessBlend1Default = 1.0f;

    /** Default value for profilerServerRunningDelay. */
    public static final int profilerServerRunningDelayDefault = 30;

    /** Default value for profilerDefaultWorkfactor. */
    public static final float profilerDefaultWorkfactorDefault = 1f;

    /** Default value for profilerDefaultGoodness. */
    public static final float profilerDefaultGoodnessDefault = 1f;

    /**
     * The profiler thresholds and factors below are read through the matching getters and have no
     * property-level description here.
     */
    public static final float profilerHiLowFactorDefault = 0.8f;
    /**
     * Integer, unlike the float profilerHiLowFactorDefault above it.
     */
    public static final int profilerHiLowFactor2Default = 1;
    public static final float profilerUtilizationFactorLowDefault = 0.1f;
    /**
     * The low utilization threshold default (0.03) sits below the high one (0.15).
     */
    public static final float profilerUtilizationThresholdLowDefault = 0.03f;
    public static final float profilerUtilizationThresholdHighDefault = 0.15f;

    /**
     * A fraction, 0.95, not a percent.
     */
    public static final float profilerCorrelationLimitDefault = 0.95f;

    /**
     * A fraction, 0.14, well below profilerCorrelationLimitDefault.
     */
    public static final float profilerCorrelationWithYLimitDefault = 0.14f;

    /** Default for profilerCyclesBetweenSaves */
    public static final int profilerCyclesBetweenSavesDefault = 15;

    /** Default for profilerSolver */
    public static final String profilerSolverDefault = null;

    /**
     * Package-private, so these load-distribution defaults are visible only inside this package.
     */
    static final boolean useLoadDistCluesDefault = false;
    /**
     * A blend weight of 0.5, between 0 and 1.
     */
    static final float loadDistBlendDefault = 0.5f;

    /** Default for inactivityMinutes. */
    public static final float inactivityMinutesDefault = 5f;

    /**
     * Default for getDiminishedReturnSeats().
     */
    public static final float diminishedReturnSeatsDefault = 0.1f;
    /**
     * Default for getBorrowFactorLimit(); 1 leaves the borrowing factor at unity.
     */
    public static final float borrowFactorLimitDefault = 1f;

    /**
     * Default usable fraction of the heap.
     */
    static final float highMemUtilLimitDefault = 1f;

    /**
     * Default halflife, in seconds, for memory utilization going up.
     */
    static final float memUtilUpHalflifeSecDefault = 1e6f;

    /**
     * Default halflife, in seconds, for memory utilization going down.
     */
    static final float memUtilDownHalflifeSecDefault = 0f;

    /** Default for ignoreHttpSessionsForCpu */
    public static final boolean ignoreHttpSessionsForCpuDefault = false;

    /** Default for ignoreSipDialogsForCpu */
    public static final boolean ignoreSipDialogsForCpuDefault = false;

    /**
     * Default for getLimitBorrowingByPackedPower(); off unless configured.
     */
    public static final boolean limitBorrowingByPackedPowerDefault = false;

    /**
     * Default technique name returned by getPopTrainTech().
     */
    public static final String popTrainTechDefault = "Newton";

    /**
     * In seconds, unlike the millisecond defaults elsewhere in this interface.
     */
    static final int memoryOverloadProtectionControlBroadcastPeriodSecDefault = 30;
    /**
     * Negative, like magicNOverrideDefault, so it holds no real size in megabytes.
     */
    static final int maxNonFullGcMemoryReleaseMBDefault = -1;
    /**
     * Negative, so it holds no real period in seconds.
     */
    static final int explicitGcPeriodSecDefault = -1;

    /**
     * Default value for populationMultiplierForLightTraffic property.
     */
    static final float populationMultiplierForLightTrafficDefault = 2f;

    /**
     * Default value for clusterUtilityLimitLo property.
     */
    static final float clusterUtilityLimitLoDefault = 0.5f;

    /**
     * Default value for clusterUtilityLimitHi property.
     */
    static final float clusterUtilityLimitHiDefault = 0.5f;

    /**
     * Default value for httpIsChokedFraction property.
     */
    static final float httpIsChokedFractionDefault = 0.25f;

    /**
     * Default value for sipIsChokedFraction property.
     */
    static final float sipIsChokedFractionDefault = 0.1f;

    /**
     * Default value for popTrainSmoothingFactor property.
     */
    static final float popTrainSmoothingFactorDefault = 0.5f;

    /**
     * Default value for queueTimeLimitFactor property.
     */
    static final float queueTimeLimitFactorDefault = 1f;

    /**
     * Default value for goodQueueTimeProbability property.
     */
    static final float goodQueueTimeProbabilityDefault = 0.9f;

    /**
     * Default value for memoryUsageDropHistory property.
     */
    static final int memoryUsageDropHistoryDefault = 20;

    /**
     * Default value for memoryUsageDropThreshold property.
     */
    static final int memoryUsageDropThresholdDefault = 8;

    /**
     * Default for whether follow-up transactions are not queued
     */
    static final boolean followupsNotQueuedDefault = false;

    /**
     * Default value for cellSipFollowupResponseTimeLimit property.
     */
    static final float cellSipFollowuResponseTimeLimitDefault = 4f;

    /**
     * Default target CPU utilization for capped virtual machines.
     */
    static final float cpuLimitForCappedVMsDefault = 95f;

    /**
     * Default for whether CPU management is enabled.
     */
    static final boolean manageCpuDefault = true;

    /**
     * Default for limitPower.
     */
    static final boolean limitPowerDefault = false;

    /**
     * Default for whether service class violations are detected
     */
    static final boolean detectSvcViolationsDefault = false;

    /**
     * Default for whether transaction class violations are detected
     */
    static final boolean detectTxcViolationsDefault = false;

    /**
     * Default averaging window for the statistics counts, in milliseconds
     */
    static final long averagingWindowInMSDefault = 180000;

    /**
     * Default interval over which each individual count is computed, in milliseconds
     */
    static final long intervalPerIndividualCountsInMSDefault = 10000;

    /**
     * Minimum value for the stddev/lambda ratio
     */
    static final float minStdDevRatioDefault = 0.25f;

    /**
     * Maximum value for the zone factor
     */
    static final float maxZoneFactorDefault = 0.99f;

    /**
     * Default rampUpFactor
     */
    static final float rampUpFactorDefault = 0.95f;

    /**
     * Default rampDownFactor
     */
    static final float rampDownFactorDefault = 0.95f;

    /**
     * Initial ceiling on max rates
     */
    static final float initialMaxRatePerSecDefault = Float.MAX_VALUE;

    /**
     * Default wait time for storage service statistics, in milliseconds
     */
    static final long storageServiceWaitTimeInMsDefault = 5000;

    /**
     * Default ramp-up time without feedback, in milliseconds
     */
    static final long rampUpWithoutFeedbackInMsDefault = 180000;

    /**
     * The moc6 window is shorter than averagingWindowInMSDefault (50000 ms vs 180000 ms), and so
     * is its count interval (1000 ms vs 10000 ms).
     */
    public static final long moc6AveragingWindowInMSDefault = 50000;

    /**
     * 50000 / 1000 gives 50 individual counts per averaging window; the non-moc6 pair gives 180000
     * / 10000 = 18.
     */
    public static final long moc6IntervalPerIndividualCountsInMSDefault = 1000;

    /**
     * Differs from usePersistentStorageDefault, which is false.
     */
    public static final boolean moc6UsePersistentStorageDefault = true;

    /**
     * Default for getUsePersistentStorage().
     */
    static final boolean usePersistentStorageDefault = false;

    /**
     * Default for getUseSlope().
     */
    static final boolean useSlopeDefault = true;

    /**
     * Default for getFastRampUp().
     */
    static final boolean fastRampUpDefault = true;

    /**
     * A fraction, 0.5, returned as a double by getCloseToMaxFraction().
     */
    static final float closeToMaxFractionDefault = 0.5f;

    /**
     * Min rate (per sec) for all calculations
     */
    public static final float minSlopePointRateDefault = 5f;

    /**
     * Min rate (per sec) diff sum for any stderr calculation
     */
    public static final float minSlopePointRateDiffDefault = 5f;

    /**
     * Default for getExcessByMaxDeltaLambda().
     */
    public static final boolean excessByMaxDeltaLambdaDefault = true;

    /**
     * The workCreditCapFactor for ARFM
     */
    public static final float workCreditCapFactorDefault = 0f;

    /**
     * Default for getEverySeatFullPower().
     */
    public static final boolean everySeatFullPowerDefault = true;

    /**
     * Default for getAllocateExpectedPower().
     */
    public static final boolean allocateExpectedPowerDefault = false;

    /**
     * Default multiplier returned by getThresholdChangePeriodFactor().
     */
    public static final float thresholdChangePeriodFactorDefault = 5f;

    /**
     * Default for getVaryThresholdOnLoad().
     */
    public static final boolean varyThresholdOnLoadDefault = true;

    /**
     * Default count returned by getMaxStuckAdjust().
     */
    public static final int maxStuckAdjustDefault = 10;

    /**
     * Default multiplier returned by getStuckThresholdFactor().
     */
    public static final float stuckThresholdFactorDefault = 3f;

    /**
     * In milliseconds, 61440 ms, a little over a minute.
     */
    static final long workProfilerServerStartupDelayMillisDefault = 61440;
    /**
     * The float literal is widened to double, so the stored value carries float rounding rather
     * than exactly 0.003.
     */
    static final double workProfilerMinimumCPUUtilizationDefault = 0.00300000002607703f;
    /**
     * Default for getMinimumCPURhoMultiplier().
     */
    static final double minimumCPURhoMultiplierDefault = 0.75;
    /**
     * Default for getMinimumCPURhoWeight().
     */
    static final double minimumCPURhoWeightDefault = 5.0;

    /**
     * HTTP waits less by default than SIP (5 vs 20); no unit is declared here.
     */
    static final long minHttpThresholdChangeDelayDefault = 5;
    static final long minSipThresholdChangeDelayDefault = 20;

    /**
     * Default for getSimpleWorkCredit().
     */
    public static final boolean simpleWorkCreditDefault = false;

    /** Whether or not we should model by effective allocation */
    public static final boolean modelByEffectiveAllocationDefault = false;

    /**
     * Default for getCorrectRespTimeDirectly().
     */
    public static final boolean correctRespTimeDirectlyDefault = true;

    /** The limitAverageRatio default for ARFM */
    public static final float limitAverageRatioDefault = 1.1f;

    /**
     * Off by default, even though limitAverageRatioDefault is set to 1.1.
     */
    public static final boolean limitByAverageDefault = false;

    /**
     * Dump control configuration values to the supplied writer stream.
     * 
     * @param pw
     * @param doColoring
     */
    public abstract void list(StringWriter pw, boolean doColoring);

    /**
     * The weight getters return double while their defaults are floats, so implementations widen
     * the values.
     */
    public abstract double getGoodnessWeightThreshold();

    public abstract double getGoodnessWeightFactor();

    public abstract double getRhoWeightThreshold();

    public abstract double getRhoWeightFactor();

    public abstract boolean getShouldLimitByThreads();

    public abstract double getInsignificantLambdaFraction();

    public abstract double getProfilerResetHalfLives();

    public abstract double getProfilerMaxGoodness();

    /**
     * Package-private, like the hi/low and utilization threshold getters below, so only this
     * package can call it.
     */
    abstract double getProfilerGoodnessThreshold();

    public abstract double getProfilerGoodnessBlend0();

    public abstract double getProfilerGoodnessBlend1();

    /**
     * Returned as a long, while its default is the int 30.
     */
    public abstract long getProfilerServerRunningDelay();

    public abstract double getProfilerDefaultWorkfactor();

    public abstract double getProfilerDefaultGoodness();

    abstract double getProfilerHiLowFactor();

    abstract int getProfilerHiLowFactor2();

    public abstract float getProfilerUtilizationFactorLow();

    abstract float getProfilerUtilizationThresholdLow();

    abstract float getProfilerUtilizationThresholdHigh();

    public abstract boolean getUseLoadDistClues();

    public abstract double getLoadDistBlend();

    /**
     * A negative value comes from timeoutFactorDefault (-1); callers must handle it.
     */
    public abstract float getTimeoutFactor();

    public abstract float getTimeoutRelaxMinutes();

    public abstract float getStuckTension();

    public abstract int getInitialNominalSrvTime();

    public abstract float getInactivityMinutes();

    public abstract float getDiminishedReturnSeats();

    public abstract float getBorrowFactorLimit();

    public abstract boolean getLimitBorrowingByPackedPower();

    public abstract long getServerStatsWaitTime();

    public abstract long getNomSrvTimeHalfLife();

    public abstract long getRatioHalfLife();

    public abstract long getDlgDspRateHalfLife();

    public abstract long getMsgDspRateHalfLife();

    /**
     * Has no matching default constant in this interface.
     */
    public abstract long getInitialMsgDlgRatioHalfLife();

    public abstract float getInitialMsgDlgRatio();

    public abstract long getMsgDlgRatioBadTime();

    public float getHighMemUtilLimit();

    public float getMemUtilUpHalflife();

    public float getMemUtilDownHalflife();

    public abstract boolean getIgnoreHttpSessionsForCpu();

    public abstract boolean getIgnoreSipDialogsForCpu();

    public abstract float getProfilerCorrelationLimit();

    public abstract float getProfilerCorrelationWithYLimit();

    public abstract int getProfilerCyclesBetweenSaves();

    /**
     * May return null, since its default is null.
     */
    public abstract String getProfilerSolver();

    public abstract String getPopTrainTech();

    public int getMemoryOverloadProtectionControlBroadcastPeriodSec();

    public int getMemoryOverloadProtectionControlBroadcastShortPeriodSec();

    /**
     * Boxed return types such as this one may be null, which callers must check before unboxing.
     */
    public Float getMemoryMarginRatio();

    /**
     * The Override getters can return the negative defaults declared above.
     */
    public int getMaxNonFullGcMemoryReleaseMBOverride();

    public int getExplicitGcPeriodSecOverride();

    /**
     * Boxed Boolean; null is possible and unboxing it throws.
     */
    public Boolean getGcReleasesQuicklyOverride();

    public Boolean getGcOptimizesThroughputOverride();

    public float getHttpIsChokedFraction();

    public float getSipIsChokedFraction();

    public float getPopulationMultiplierForLightTraffic();

    public float getClusterUtilityLimitLo();

    public float getClusterUtilityLimitHi();

    public float getPopTrainSmoothingFactor();

    public float getQueueTimeLimitFactor();

    public float getGoodQueueTimeProbability();

    public int getMemoryUsageDropHistory();

    public int getMemoryUsageDropThreshold();

    public boolean getFollowupsNotQueued();

    public float getCellSipFollowupResponseTimeLimit();

    public float getCpuLimitForCappedVMs();

    public boolean getManageCpu();

    public abstract String getMemoryOverloadController();

    public boolean getLimitPower();

    public boolean getDetectSvcViolations();

    public boolean getDetectTxcViolations();

    public long getAveragingWindowInMS();

    public long getIntervalPerIndividualCountsInMS();

    public double getMinStdDevRatio();

    public double getMaxZoneFactor();

    public double getRampUpFactor();

    public double getInitialMaxRatePerSec();

    public long getStorageServiceWaitTimeInMs();

    public long getRampUpWithoutFeedbackInMs();

    public long getMoc6AveragingWindowInMS();

    public long getMoc6IntervalPerIndividualCountsInMS();

    public boolean getMoc6UsePersistentStorage();

    public boolean getUsePersistentStorage();

    public boolean getUseSlope();

    public boolean getFastRampUp();

    public double getCloseToMaxFraction();

    public double getMinSlopePointRate();

    public double getMinSlopePointRateDiff();

    public boolean getExcessByMaxDeltaLambda();

    public float getWorkCreditCapFactor();

    /**
     * Boxed Integer with no default here, so it may be null.
     */
    public Integer getConcurrencyDivisor();

    public boolean getEverySeatFullPower();

    public boolean getAllocateExpectedPower();

    public float getThresholdChangePeriodFactor();

    public boolean getVaryThresholdOnLoad();

    public int getMaxStuckAdjust();

    public float getStuckThresholdFactor();

    /**
     * @return minimum delay before the HTTP dispatch threshold may change
     */
    public long getMinHttpThresholdChangeDelay();

    /**
     * @return minimum delay before the SIP dispatch threshold may change
     */
    public long getMinSipThresholdChangeDelay();

    /**
     * @return how long after server startup the WorkProfiler should delay, in milliseconds
     */
    public long getWorkProfilerServerStartupDelayMillis();

    /**
     * @return minimum CPU utilization considered by the WorkProfiler
     */
    public double getWorkProfilerMinimumCPUUtilization();

    /**
     * Default for this and getMinimumCPURhoWeight() is set in the constants above.
     */
    public double getMinimumCPURhoMultiplier();

    public double getMinimumCPURhoWeight();

    public boolean getSimpleWorkCredit();

    public boolean getModelByEffectiveAllocation();

    public boolean getCorrectRespTimeDirectly();

    public float getLimitAverageRatio();

    public boolean getLimitByAverage();

    /**
     * @return A string stating the controller mode from configuration.
     */
    public String getArfmMode();

    /**
     * @return The Magic N override.
     */
    public int getMagicNOverride();

    /**
     * @return Whether magic N mode is on.
     */
    public boolean getMagicNMode();

    /**
     * @return The ARFM stats period.
     */
    public int getArfmStatsPeriod();

    /**
     * @return The controller cycle minimum length.
     */
    public int getArfmCtlCycleMinLength();

    /**
     * @return The ARFM smoothing window.
     */
    public int getArfmSmoothingWindow();

    /**
     * @return The maximum ARFM queue length.
     */
    public int getMaxArfmQueueLength();

    /**
     * A percent in 0-100, unlike the fractional limits elsewhere in this interface.
     */
    public int getCpuLimit();

    /**
     * In milliseconds, 60000 by default.
     */
    public int getProfilerPeriod();

    /**
     * In milliseconds, 600000 by default.
     */
    public int getProfilerHalfLife();

    public int getProfilerAlphaSmoothingHalfLife();

    /**
     * Default true; the process-CPU flag below also defaults to true, while overhead defaults to
     * false.
     */
    public boolean getUseODRs();

    public boolean getUseProcessCPU();

    public boolean getUseOverhead();

}
