/*
 * Holds default values for a large set of tunable controller parameters in mutable protected
 * fields and exposes each one through a getter. Most getters synchronize on the instance, so reads
 * pair with writes made under the same monitor. Four final fields are set in the constructor: the
 * cell, node and server names, plus a flag derived from the cell name. list writes space-separated
 * name=value pairs into a caller's StringWriter, always writing a core set and adding the rest
 * only when brief is false; fmt wraps that output in braces to build one string. Some getters and
 * list convert units, so a returned or printed value can differ from the stored field.
 */
package com.ibm.ws.xd.arfm.config;

import java.io.StringWriter;

/**
 * Superclass for configuration tracking; encapsulates dynamically reconfigurable parameters,
 * so synchronization of access is needed.
 *  
 */
public abstract class ConfigTrackerBase implements ConfigTracker {

	/**
	 * Set once by the constructor, which also derives isForeign from it.
	 */
	protected final String cellName;
	protected final boolean isForeign;
	
    /**
     * Initial mode string; getArfmMode and list return it unchanged, and nothing in this class
     * checks it against a fixed set of values.
     */
    protected String arfmMode = "Automatic";
    /**
     * Defaults to -1; getMagicNOverride returns the raw int, so callers see -1 until the field is
     * reassigned.
     */
    protected int magicNOverride = -1;
    protected boolean magicNMode = false;
    /**
     * Milliseconds: list divides by 1000.0 and labels the result in seconds, so 5000 prints as
     * aggregationPeriod=5.0 sec.
     */
    protected int arfmStatsPeriod = 5000;
    /**
     * Milliseconds by the same rule in list, so 59000 prints as ctlCycleMinLength=59.0 sec.
     */
    protected int arfmCtlCycleMinLength = 59000;
    /**
     * Stored as int, but getServerStatsWaitTime widens it to long; list prints the raw number with
     * no unit.
     */
    protected int serverStatsWaitTime = 2000;
    protected int nomSrvTimeHalfLife = 60000;
    protected int ratioHalfLife = 600000;
    protected int dlgDspRateHalfLife = 600000;
    protected int msgDspRateHalfLife = 300000;
    /**
     * Field initializers run in textual order, so this copies dlgDspRateHalfLife's value (600000)
     * when the object is built; a later change to dlgDspRateHalfLife does not carry over to this
     * field.
     */
    protected int initialMsgDlgRatioHalfLife = dlgDspRateHalfLife;
    protected float initialMsgDlgRatio = 6.0f;
    protected int msgDlgRatioBadTime = 300000;
    protected int arfmSmoothingWindow = 12;
    protected int maxArfmQueueLength = 1000;
    /**
     * Percent: list appends a % sign, printing cpuLimit=90%.
     */
    protected int cpuLimit = 90;
    /**
     * Milliseconds: list divides by 60000.0 and prints minutes, so 60000 shows as 1.0 min and the
     * two 600000 half-lives below show as 10.0 min.
     */
    protected int profilerPeriod = 60000;
    protected int profilerHalfLife = 600000;
    protected int profilerAlphaSmoothingHalfLife = 600000;
    
    protected boolean useODRs = true;
    protected boolean useProcessCPU = true;
    /**
     * list prints this under the label WorkProfiler.UseOverhead, next to
     * WorkProfiler.UseProcessCPU.
     */
    protected boolean useOverhead = false;
    protected double goodnessWeightFactor = 20.0;
    protected double goodnessWeightThreshold = 20.0;
    protected double profilerGoodnessThreshold = 20.0;
    protected double rhoWeightFactor = 8.0;
    protected double rhoWeightThreshold = 20.0;
    protected boolean shouldLimitByThreads = false;
    /**
     * The f suffix makes this a float literal that is widened to double, so the stored value is
     * the float's nearest approximation of 1.0E-5 rather than the exact double, and list prints
     * that approximation.
     */
    protected double insignificantLambdaFraction = 0.00001f;
    protected double profilerResetHalfLives = 6.0;
    protected double profilerMaxGoodness = 100.0;
    protected double profilerGoodnessBlend0 = 0.0;
    protected double profilerGoodnessBlend1 = 1.0;
    /**
     * Kept in seconds; getProfilerServerRunningDelay multiplies by 1000L and returns 30000 ms,
     * while list prints the raw 30.
     */
    protected int profilerServerRunningDelay = 30;  // 30 seconds
    protected double profilerDefaultWorkfactor = 1.0;
    protected double profilerDefaultGoodness = 1.0;
    /**
     * 0.8F is also widened from float, so the double held here is close to but not exactly 0.8.
     */
    protected double profilerHiLowFactor = 0.8F;
    protected int profilerHiLowFactor2 = 1;
    protected float profilerUtilizationFactorLow = 0.1f;  // fraction of ideal allocation below which we shouldn't adjust cp up above its current value
    protected float profilerUtilizationThresholdLow = 0.03f;  // if u < this value, keep u at zero
    protected float profilerUtilizationThresholdHigh = 0.15f;  // if u > this value, keep u at one
    /**
     * Defaults to -1.0f; getTimeoutFactor returns it raw and list prints timeoutFactor=-1.0.
     */
    protected float timeoutFactor = -1.0f;
    protected float timeoutRelaxMinutes = 5.0f;
    protected float stuckTension = 1.0f;
    protected int initialNominalSrvTime = 100;
    protected boolean useLoadDistClues = false;
    protected double loadDistBlend = 0.5;    // 0.5 -> 50% load-dist clues and 50% profiler
    protected float inactivityMinutes = 5.0f;
    protected float diminishedReturnSeats = 0.1f;  // number of seats of head room before a server is considered to be getting diminished return power
    protected float borrowFactorLimit = 1.0f;
    protected boolean limitBorrowingByPackedPower = false;
    protected float highMemUtilLimit = 1.0f;
    /**
     * 1E6 seconds is roughly 11.6 days.
     */
    protected float memUtilUpHalflifeSec = 1E6f;  // essentially ignore
    protected float memUtilDownHalflifeSec = 0.0f;  // immediately
    protected boolean ignoreHttpSessionsForCpu = false;
    protected boolean ignoreSipDialogsForCpu = false;
    /**
     * profilerSolverDefault is not declared in this class and there is no static import, so it is
     * inherited from the ConfigTracker interface.
     */
    protected String profilerSolver = profilerSolverDefault;
    protected float profilerCorrelationLimit = 0.95f;
    protected float profilerCorrelationWithYLimit = 0.14f;
    protected int profilerCyclesBetweenSaves = 15;
    protected String popTrainTech = "Newton";
    protected int memoryOverloadProtectionControlBroadcastPeriodSec = 30;
    /**
     * Computed once at construction from the field above using integer division: 30/2 gives 15,
     * and an odd period such as 31 would also give 15. Changing the period later does not update
     * this value.
     */
    protected int memoryOverloadProtectionControlBroadcastShortPeriodSec = memoryOverloadProtectionControlBroadcastPeriodSec/2;    
    /**
     * Boxed so it can be null, which is the default; the getter returns the null Float as is, and
     * list prints the text null.
     */
    protected Float memoryMarginRatio = null;
    /**
     * Both -1 defaults are returned by getters whose names end in Override, and list prints them
     * under those longer labels rather than the field names.
     */
    protected int maxNonFullGcMemoryReleaseMB = -1;
    protected int explicitGcPeriodSec = -1;
    /**
     * Boxed so it can be null as well as true or false; callers of the getter must check for null
     * before unboxing, or a NullPointerException follows.
     */
    protected Boolean gcReleasesQuicklyOverride = null;
    protected Boolean gcOptimizesThroughputOverride = null;
    protected float httpIsChokedFraction = 0.25f;
    protected float sipIsChokedFraction = 0.1f;

    protected float populationMultiplierForLightTraffic = 2.0f;
    protected float clusterUtilityLimitLo = 0.5f;
    protected float clusterUtilityLimitHi = 0.5f;
    protected float popTrainSmoothingFactor = 0.5f;
    
    protected float queueTimeLimitFactor = 1.0f;
    protected float goodQueueTimeProbability = 0.9f;
    /**
     * Both are plain ints that list prints only in the full listing; the threshold's label is
     * written there as memoryUsageDropThreshod.
     */
    protected int memoryUsageDropHistory = 20;
    protected int memoryUsageDropThreshold = 8;
    
    protected boolean followupsNotQueued = false;
    protected float cellSipFollowupResponseTimeLimit = 4.0f;
    
    /**
     * Percent stored as float; list prints cpuLimitForCappedVMs=95.0%.
     */
    protected float cpuLimitForCappedVMs = 95.0f;
    
    protected boolean manageCpu = true;
    /**
     * Null by default; list prints it under the label memoryOverloadController(CustomProp) in the
     * full listing only.
     */
    protected String memoryOverloadController = null;
    protected boolean limitPower = false;
    protected boolean everySeatFullPower = true;
    
    /* Controller configuration */
    protected final String myNodeName;
    /**
     * Set in the constructor along with myNodeName; list prints neither of them.
     */
    protected final String myServerName;
    protected boolean detectSvcViolations = false;
    protected boolean detectTxcViolations = false;
    protected long averagingWindowInMS = 180000L; // 180 seconds
    protected long intervalPerIndividualCountsInMS = 10000L; // 10 seconds
    protected float minStdDevRatio = 0.25f;
    protected float maxZoneFactor = 0.99f;
    protected float rampUpFactor = 0.95f;
    protected float rampDownFactor = 0.95f;
    /**
     * Float.MAX_VALUE as the starting rate; getInitialMaxRatePerSec widens it to double, giving
     * about 3.4028235E38 rather than infinity.
     */
    protected float initialMaxRatePerSec = Float.MAX_VALUE;
    protected long storageServiceWaitTimeInMs = 5000L; // 5 seconds
    protected long rampUpWithoutFeedbackInMs = 180000L; // 3 minutes
    protected long moc6AveragingWindowInMS = 50000L; // 50 seconds
    protected long moc6IntervalPerIndividualCountsInMS = 1000L; // 1 second

    /**
     * The two persistent-storage flags have opposite defaults, true here and false for
     * usePersistentStorage, and each has its own getter and list entry.
     */
    protected boolean moc6UsePersistentStorage = true;
    protected boolean usePersistentStorage = false;
    
    protected boolean excessByMaxDeltaLambda = true;
    protected boolean useSlope = true;
    protected boolean fastRampUp =true;
    protected float closeToMaxFraction = 0.5f;
    protected float minSlopePointRate = 5.0f;
    protected float minSlopePointRateDiff = 5.0f;
    
    protected float workCreditCapFactor = 0.0f;
    
    /**
     * Boxed and null by default; getConcurrencyDivisor returns the null as is, and list prints
     * concurrencyDivisor=null.
     */
    protected Integer concurrencyDivisor = null;
    
    protected boolean allocateExpectedPower = false;
    protected float thresholdChangePeriodFactor = 5.0f;
    protected boolean varyThresholdOnLoad = true;
    protected int maxStuckAdjust = 10;
    protected float stuckThresholdFactor = 3.0f;
    protected long minHttpThresholdChangeDelay = 5;
    protected long minSipThresholdChangeDelay = 20;
    
    /**
     * 60L * 1024L is 61440 ms, about 61.4 seconds.
     */
    protected long workProfilerServerStartupDelayMillis = 60L * 1024L;
    /**
     * Another float literal widened to double, so the stored value only approximates 0.003.
     */
    protected double workProfilerMinimumCPUUtilization = 0.003f;  // 0.3%
    protected double minimumCPURhoMultiplier = 0.75;
    protected double minimumCPURhoWeight = 5.0;
    
    protected boolean simpleWorkCredit = false;
    
    protected boolean modelByEffectiveAllocation = false;
    protected boolean correctRespTimeDirectly = true;
    
    protected float limitAverageRatio = 1.1f;
    protected boolean limitByAverage = false;
    

    /**
     * Basic constructor.
     * @param cellName
     * @param myNodeName
     * @param myServerName
     */
    protected ConfigTrackerBase(String cellName, String myNodeName, String myServerName) {
    	super();
    	this.cellName = cellName;
    	this.myNodeName = myNodeName;
    	this.myServerName = myServerName;
    	// String.equals is exact and case-sensitive, so only the name ForeignCell sets the flag. A
    	// null cellName throws a NullPointerException here, so callers must pass a non-null name.
    	this.isForeign = cellName.equals("ForeignCell");
    }
    
    /**
     * Getters marked synchronized take this instance's monitor, so they see any value written by
     * code that assigns the field while holding the same lock.
     */
    public synchronized boolean getManageCpu() {
        return manageCpu;
    }

    public synchronized String getArfmMode() {
        return arfmMode;
    }

    public synchronized int getMagicNOverride() {
        return magicNOverride;
    }

    public synchronized boolean getMagicNMode() {
        return magicNMode;
    }

    public synchronized int getArfmStatsPeriod() {
        return arfmStatsPeriod;
    }

    public synchronized int getArfmCtlCycleMinLength() {
        return arfmCtlCycleMinLength;
    }

    /**
     * The int field is widened to long on return; no unit conversion happens here or in the
     * half-life getters that follow.
     */
    public synchronized long getServerStatsWaitTime() {
        return serverStatsWaitTime;
    }
    
    public synchronized long getNomSrvTimeHalfLife() {
        return nomSrvTimeHalfLife;
    }

    public synchronized long getRatioHalfLife() {
        return ratioHalfLife;
    }

    public synchronized long getDlgDspRateHalfLife() {
        return dlgDspRateHalfLife;
    }

    public synchronized long getMsgDspRateHalfLife() {
        return msgDspRateHalfLife;
    }

    /**
     * Returns the half-life that was copied from dlgDspRateHalfLife at construction, widened to
     * long.
     */
    public synchronized long getInitialMsgDlgRatioHalfLife() {
        return initialMsgDlgRatioHalfLife;
    }

    public synchronized float getInitialMsgDlgRatio() {
        return initialMsgDlgRatio;
    }

    public synchronized long getMsgDlgRatioBadTime() {
        return msgDlgRatioBadTime;
    }

    public synchronized int getArfmSmoothingWindow() {
        return arfmSmoothingWindow;
    }

    public synchronized int getMaxArfmQueueLength() {
        return maxArfmQueueLength;
    }

    public synchronized int getCpuLimit() {
        return cpuLimit;
    }
    
    public synchronized int getProfilerPeriod() {
        return profilerPeriod;
    }

    public synchronized int getProfilerHalfLife() {
        return profilerHalfLife;
    }

    public synchronized int getProfilerAlphaSmoothingHalfLife() {
        return profilerAlphaSmoothingHalfLife;
    }

    public synchronized boolean getUseODRs() {
        return useODRs;
    }

    public synchronized boolean getUseProcessCPU() {
        return useProcessCPU;
    }

    public synchronized boolean getUseOverhead() {
        return useOverhead;
    }

    public synchronized double getGoodnessWeightFactor() {
        return goodnessWeightFactor;
    }

    public synchronized double getGoodnessWeightThreshold() {
        return goodnessWeightThreshold;
    }

    public synchronized double getProfilerGoodnessThreshold() {
        return profilerGoodnessThreshold;
    }

    public synchronized double getRhoWeightFactor() {
        return rhoWeightFactor;
    }

    public synchronized double getRhoWeightThreshold() {
        return rhoWeightThreshold;
    }

    public synchronized boolean getShouldLimitByThreads() {
        return shouldLimitByThreads;
    }

    public synchronized double getInsignificantLambdaFraction() {
        return insignificantLambdaFraction;
    }

    public synchronized double getProfilerResetHalfLives() {
        return profilerResetHalfLives;
    }

    public synchronized double getProfilerMaxGoodness() {
        return profilerMaxGoodness;
    }

    public synchronized double getProfilerGoodnessBlend0() {
        return profilerGoodnessBlend0;
    }

    public synchronized double getProfilerGoodnessBlend1() {
        return profilerGoodnessBlend1;
    }

    /**
     * Converts the stored seconds to milliseconds using long arithmetic, so 30 returns 30000, and
     * large stored values cannot overflow int.
     */
    public synchronized long getProfilerServerRunningDelay() {
        return profilerServerRunningDelay * 1000L;
    }

    public synchronized double getProfilerDefaultWorkfactor() {
        return profilerDefaultWorkfactor;
    }

    public synchronized double getProfilerDefaultGoodness() {
        return profilerDefaultGoodness;
    }

    public synchronized double getProfilerHiLowFactor() {
        return profilerHiLowFactor;
    }

    public synchronized int getProfilerHiLowFactor2() {
        return profilerHiLowFactor2;
    }

    public synchronized float getProfilerUtilizationFactorLow() {
        return profilerUtilizationFactorLow;
    }

    public synchronized float getProfilerUtilizationThresholdLow() {
        return profilerUtilizationThresholdLow;
    }

    public synchronized float getProfilerUtilizationThresholdHigh() {
        return profilerUtilizationThresholdHigh;
    }
    
    /**
     * This flag and the blend below are printed by list only when brief is false.
     */
    public synchronized boolean getUseLoadDistClues() {
        return useLoadDistClues;
    }
    
    public synchronized double getLoadDistBlend() {
        return loadDistBlend;
    }

    public synchronized float getTimeoutFactor() {
        return timeoutFactor;
    }

    public synchronized float getTimeoutRelaxMinutes() {
        return timeoutRelaxMinutes;
    }

    public synchronized float getStuckTension() {
        return stuckTension;
    }

    public synchronized int getInitialNominalSrvTime() {
        return initialNominalSrvTime;
    }

    public synchronized float getInactivityMinutes() {
        return inactivityMinutes;
    }

    /**
     * Unlike the getters above it, this one does not take the instance lock; several getters
     * further down, including the profiler correlation, solver and work-profiler ones, also read
     * their fields without it.
     */
    public float getDiminishedReturnSeats() {
        return diminishedReturnSeats;
    }

    public float getBorrowFactorLimit() {
        return borrowFactorLimit;
    }

    public boolean getLimitBorrowingByPackedPower() {
        return limitBorrowingByPackedPower;
    }

    public synchronized float getHighMemUtilLimit() {
        return highMemUtilLimit;
    }

    /**
     * Returns the seconds value stored in memUtilUpHalflifeSec, although the method name drops the
     * unit; the down getter below works the same way.
     */
    public synchronized float getMemUtilUpHalflife() {
        return memUtilUpHalflifeSec;
    }

    public synchronized float getMemUtilDownHalflife() {
        return memUtilDownHalflifeSec;
    }

    public synchronized boolean getIgnoreHttpSessionsForCpu() {
        return ignoreHttpSessionsForCpu;
    }
    
    public synchronized boolean getIgnoreSipDialogsForCpu() {
        return ignoreSipDialogsForCpu;
    }
    
    public float getProfilerCorrelationLimit() {
        return profilerCorrelationLimit;
    }

    public float getProfilerCorrelationWithYLimit() {
        return profilerCorrelationWithYLimit;
    }

    public int getProfilerCyclesBetweenSaves() {
        return profilerCyclesBetweenSaves;
    }

    public String getProfilerSolver() {
        return profilerSolver;
    }

    public synchronized String getPopTrainTech() {
        return popTrainTech;
    }
    
    public synchronized int getMemoryOverloadProtectionControlBroadcastPeriodSec() {
        return memoryOverloadProtectionControlBroadcastPeriodSec;
    }
    
    /**
     * Returns the value derived at construction, 15 by default, not a fresh half of the current
     * broadcast period.
     */
    public synchronized int getMemoryOverloadProtectionControlBroadcastShortPeriodSec() {
        return memoryOverloadProtectionControlBroadcastShortPeriodSec;
    }
    
    /**
     * May return null, since the field starts as null.
     */
    public synchronized Float getMemoryMarginRatio() {
        return memoryMarginRatio;
    }

    /**
     * Returns the maxNonFullGcMemoryReleaseMB field, which defaults to -1.
     */
    public synchronized int getMaxNonFullGcMemoryReleaseMBOverride() {
        return maxNonFullGcMemoryReleaseMB;
    }

    public synchronized int getExplicitGcPeriodSecOverride() {
        return explicitGcPeriodSec;
    }

    /**
     * May return null; callers must check before unboxing to boolean.
     */
    public synchronized Boolean getGcReleasesQuicklyOverride() {
        return gcReleasesQuicklyOverride;
    }
    
    public synchronized Boolean getGcOptimizesThroughputOverride() {
        return gcOptimizesThroughputOverride;
    }
    
    public synchronized float getPopulationMultiplierForLightTraffic() {
        return populationMultiplierForLightTraffic;
    }

    public synchronized float getClusterUtilityLimitLo() {
        return clusterUtilityLimitLo;
    }

    public synchronized float getClusterUtilityLimitHi() {
        return clusterUtilityLimitHi;
    }

    public synchronized float getHttpIsChokedFraction() {
        return httpIsChokedFraction;
    }

    public synchronized float getSipIsChokedFraction() {
        return sipIsChokedFraction;
    }

    public synchronized float getPopTrainSmoothingFactor() {
        return popTrainSmoothingFactor;
    }
    
    public synchronized float getQueueTimeLimitFactor() {
        return queueTimeLimitFactor;
    }

    public synchronized float getGoodQueueTimeProbability() {
        return goodQueueTimeProbability;
    }

    public synchronized int getMemoryUsageDropHistory() {
        return memoryUsageDropHistory;
    }

    public synchronized int getMemoryUsageDropThreshold() {
        return memoryUsageDropThreshold;
    }
    
    public synchronized boolean getFollowupsNotQueued() {
        return followupsNotQueued;
    }
   
    public synchronized float getCellSipFollowupResponseTimeLimit() {
        return cellSipFollowupResponseTimeLimit;
    }
   
    public float getCpuLimitForCappedVMs() {
        return cpuLimitForCappedVMs;
    }
   
    public synchronized String getMemoryOverloadController() {
        return memoryOverloadController;
    }
    
    public synchronized boolean getLimitPower() {
        return limitPower;
    }

    public synchronized boolean getDetectSvcViolations() {
        return detectSvcViolations;
    }

    public synchronized boolean getDetectTxcViolations() {
        return detectTxcViolations;
    }

    public synchronized long getAveragingWindowInMS() {
        return averagingWindowInMS;
    }

    public synchronized long getIntervalPerIndividualCountsInMS() {
        return intervalPerIndividualCountsInMS;
    }

    /**
     * The float field is widened to double; 0.25f is exact, but values such as 0.99f and 0.95f
     * widen to doubles that print with extra digits, for example 0.9900000095367432.
     */
    public synchronized double getMinStdDevRatio() {
        return minStdDevRatio;
    }

    public synchronized double getMaxZoneFactor() {
        return maxZoneFactor;
    }

    public synchronized double getRampUpFactor() {
        return rampUpFactor;
    }
    
    public synchronized double getInitialMaxRatePerSec() {
        return initialMaxRatePerSec;
    }
    
    public synchronized long getStorageServiceWaitTimeInMs() {
        return storageServiceWaitTimeInMs;
    }

    public synchronized long getRampUpWithoutFeedbackInMs() {
        return rampUpWithoutFeedbackInMs;
    }

    public synchronized long getMoc6AveragingWindowInMS() {
        return moc6AveragingWindowInMS;
    }

    public synchronized long getMoc6IntervalPerIndividualCountsInMS() {
        return moc6IntervalPerIndividualCountsInMS;
    }

    public synchronized boolean getMoc6UsePersistentStorage() {
        return moc6UsePersistentStorage;
    }

    public synchronized boolean getUsePersistentStorage() {
        return usePersistentStorage;
    }

    public synchronized boolean getUseSlope() {
        return useSlope;
    }

    public synchronized boolean getFastRampUp() {
        return fastRampUp;
    }

    public synchronized double getCloseToMaxFraction() {
        return closeToMaxFraction;
    }

    public synchronized double getMinSlopePointRate() {
        return minSlopePointRate;
    }

    public synchronized double getMinSlopePointRateDiff() {
        return minSlopePointRateDiff;
    }

    public synchronized boolean getExcessByMaxDeltaLambda() {
        return excessByMaxDeltaLambda;
    }
    
    public synchronized float getWorkCreditCapFactor() {
        return workCreditCapFactor;
    }
    
    /**
     * May return null, which is the default.
     */
    public synchronized Integer getConcurrencyDivisor() {
        return concurrencyDivisor;
    }
    
    public synchronized boolean getEverySeatFullPower() {
        return everySeatFullPower;
    }
    
    public synchronized boolean getAllocateExpectedPower() {
        return allocateExpectedPower;
    }
    
    public synchronized float getThresholdChangePeriodFactor() {
        return thresholdChangePeriodFactor;
    }

    public synchronized boolean getVaryThresholdOnLoad() {
        return varyThresholdOnLoad;
    }

    public synchronized int getMaxStuckAdjust() {
        return maxStuckAdjust;
    }

    public synchronized float getStuckThresholdFactor() {
        return stuckThresholdFactor;
    }

    public synchronized long getMinHttpThresholdChangeDelay() {
        return minHttpThresholdChangeDelay;
    }

    public synchronized long getMinSipThresholdChangeDelay() {
        return minSipThresholdChangeDelay;
    }

    /**
     * Returned as stored, 61440 by default.
     */
    public long getWorkProfilerServerStartupDelayMillis() {
        return workProfilerServerStartupDelayMillis;
    }

    public double getWorkProfilerMinimumCPUUtilization() {
        return workProfilerMinimumCPUUtilization;
    }

    public double getMinimumCPURhoMultiplier() {
        return minimumCPURhoMultiplier;
    }

    public double getMinimumCPURhoWeight() {
        return minimumCPURhoWeight;
    }
    
    public boolean getSimpleWorkCredit() {
        return simpleWorkCredit;
    }
    
    public boolean getModelByEffectiveAllocation() {
        return modelByEffectiveAllocation;
    }
    
    public boolean getCorrectRespTimeDirectly() {
        return correctRespTimeDirectly;
    }

    public float getLimitAverageRatio() {
        return limitAverageRatio;
    }
    
    public boolean getLimitByAverage() {
        return limitByAverage;
    }
    
	/**
	 * Write the configuration content to a StringWriter for use in constructing
	 * a String.
	 * 
	 * @param pw
	 *            StringWriter to use for output.
	 * @param brief
	 *            if true, lists only the most commonly used parameters; if
	 *            false, lists all parameters.
	 */
	public synchronized void list(StringWriter pw, boolean brief) {
		// The whole method holds the instance lock, so writers using the same lock cannot change
		// fields partway through the listing. Each entry starts with a space, so the output begins
		// with one, as in " arfmManageCpu=true ARFM.Mode=Automatic".
		pw.write(" arfmManageCpu=" + manageCpu);
		pw.write(" ARFM.Mode=" + arfmMode);
		pw.write(" ARFM.MagicNOverride=" + magicNOverride);
		pw.write(" ARFM.MagicNMode=" + magicNMode);
		// Dividing by 1000.0 forces floating point, so 5000 prints as 5.0 rather than the integer
		// 5.
		pw.write(" aggregationPeriod=" + arfmStatsPeriod / 1000.0 + " sec");
		pw.write(" ctlCycleMinLength=" + arfmCtlCycleMinLength / 1000.0
				+ " sec");
		pw.write(" smoothingWindow=" + arfmSmoothingWindow);
		pw.write(" maxQueueLen=" + maxArfmQueueLength);
		// Integer percent prints as 90%, while the float on the next line prints as 95.0%.
		pw.write(" cpuLimit=" + cpuLimit + "%");
		pw.write(" cpuLimitForCappedVMs=" + cpuLimitForCappedVMs + "%");
		// Dividing by 60000.0 turns milliseconds into fractional minutes; 90000 would print as 1.5
		// min.
		pw.write(" WorkProfiler.Period=" + profilerPeriod / 60000.0 + " min");
		pw.write(" WorkProfiler.HalfLife=" + profilerHalfLife / 60000.0 + " min");
		pw.write(" WorkProfiler.AlphaSmoothingHalfLife=" + profilerAlphaSmoothingHalfLife / 60000.0 + " min");
		pw.write(" UseODRs=" + useODRs);
		pw.write(" WorkProfiler.UseProcessCPU=" + useProcessCPU);
        pw.write(" WorkProfiler.UseOverhead=" + useOverhead);
        pw.write(" goodnessWeightThreshold=" + goodnessWeightThreshold);
        pw.write(" goodnessWeightFactor=" + goodnessWeightFactor);
        pw.write(" rhoWeightThreshold=" + rhoWeightThreshold);
        pw.write(" rhoWeightFactor=" + rhoWeightFactor);
        pw.write(" goodnessThreshold=" + profilerGoodnessThreshold);
        pw.write(" timeoutFactor=" + timeoutFactor);
        pw.write(" timeoutRelaxMinutes=" + timeoutRelaxMinutes);
        pw.write(" stuckTension=" + stuckTension);
        pw.write(" initialNominalSrvTime=" + initialNominalSrvTime);
        pw.write(" inactivityMinutes=" + inactivityMinutes);
        pw.write(" borrowFactorLimit=" + borrowFactorLimit);
        pw.write(" limitBorrowingByPackedPower=" + limitBorrowingByPackedPower);
        pw.write(" serverStatsWaitTime=" + serverStatsWaitTime);
        pw.write(" nomSrvTimeHalfLife=" + nomSrvTimeHalfLife);
        pw.write(" ratioHalfLife=" + ratioHalfLife);
        pw.write(" dlgDspRateHalfLife=" + dlgDspRateHalfLife);
        pw.write(" msgDspRateHalfLife=" + msgDspRateHalfLife);
        pw.write(" initialMsgDlgRatioHalfLife=" + initialMsgDlgRatioHalfLife);
        pw.write(" initialMsgDlgRatio=" + initialMsgDlgRatio);
        pw.write(" msgDlgRatioBadTime=" + msgDlgRatioBadTime);
        pw.write(" highMemUtilLimit=" + highMemUtilLimit);
        pw.write(" profilerSolver=" + profilerSolver);
        pw.write(" profilerCorrelationLimit=" + profilerCorrelationLimit);
        pw.write(" profilerCorrelationWithYLimit=" + profilerCorrelationWithYLimit);
        pw.write(" profilerCyclesBetweenSaves=" + profilerCyclesBetweenSaves);
        pw.write(" memoryOverloadProtectionControlBroadcastPeriodSec=" + memoryOverloadProtectionControlBroadcastPeriodSec);
        pw.write(" memoryOverloadProtectionControlBroadcastShortPeriodSec=" + memoryOverloadProtectionControlBroadcastShortPeriodSec);
        // String concatenation turns a null Float into the text null rather than throwing.
        pw.write(" memoryMarginRatio_fromCell=" + memoryMarginRatio);
        // Labels here carry an Override suffix that the field names lack, matching the getter
        // names.
        pw.write(" maxNonFullGcMemoryReleaseMBOverride=" + maxNonFullGcMemoryReleaseMB);
        pw.write(" explicitGcPeriodSecOverride=" + explicitGcPeriodSec);
        pw.write(" gcReleasesQuicklyOverride=" + gcReleasesQuicklyOverride);
        pw.write(" gcOptimizesThroughputOverride=" + gcOptimizesThroughputOverride);
        pw.write(" memUtilUpHalflife=" + memUtilUpHalflifeSec);
        pw.write(" memUtilDownHalflife=" + memUtilDownHalflifeSec);
        pw.write(" limitPower=" + limitPower);
        pw.write(" detectTxcViolations=" + detectTxcViolations);
        pw.write(" detectSvcViolations=" + detectSvcViolations);
        pw.write(" averagingWindowInMS=" + averagingWindowInMS);
        pw.write(" intervalPerIndividualCountsInMS=" + intervalPerIndividualCountsInMS);
        pw.write(" minStdDevRatio=" + minStdDevRatio);
        pw.write(" maxZoneFactor=" + maxZoneFactor);
        pw.write(" rampUpFactor=" + rampUpFactor);
        pw.write(" initialMaxRatePerSec=" + initialMaxRatePerSec);
        pw.write(" storageServiceWaitTimeInMs=" + storageServiceWaitTimeInMs);
        pw.write(" rampUpWithoutFeedbackInMs=" + rampUpWithoutFeedbackInMs);
        pw.write(" moc6AveragingWindowInMS=" + moc6AveragingWindowInMS);
        pw.write(" moc6IntervalPerIndividualCountsInMS=" + moc6IntervalPerIndividualCountsInMS);
        pw.write(" moc6UsePersistentStorage=" + moc6UsePersistentStorage);
        pw.write(" usePersistentStorage=" + usePersistentStorage);
        pw.write(" useSlope=" + useSlope);
        pw.write(" fastRampUp=" + fastRampUp); 
        pw.write(" closeToMaxFraction=" + closeToMaxFraction); 
        pw.write(" minSlopePointRate=" + minSlopePointRate);
        pw.write(" minSlopePointRateDiff=" + minSlopePointRateDiff);
        pw.write(" concurrencyDivisor=" + concurrencyDivisor);
        pw.write(" workProfilerServerStartupDelayMillis=" + workProfilerServerStartupDelayMillis);
        pw.write(" workProfilerMinimumCPUUtilization=" + workProfilerMinimumCPUUtilization);
        pw.write(" minimumCPURhoMultiplier=" + minimumCPURhoMultiplier);
        pw.write(" minimumCPURhoWeight=" + minimumCPURhoWeight);
        
        // When brief is true the listing ends here, so fmt(true) omits every entry below.
        if (!brief) {
	        pw.write(" limitArfmByThreads=" + shouldLimitByThreads);
	        pw.write(" insignificantLambda=" + insignificantLambdaFraction);
	        pw.write(" resetHalfLives=" + profilerResetHalfLives);
	        pw.write(" maxGoodness=" + profilerMaxGoodness);
	        pw.write(" goodnessBlend0=" + profilerGoodnessBlend0);
	        pw.write(" goodnessBlend1=" + profilerGoodnessBlend1);
	        // Prints the stored seconds, 30, not the millisecond value that the getter returns.
	        pw.write(" serverRunningDelay=" + profilerServerRunningDelay);
	        pw.write(" profilerDefaultWorkfactor=" + profilerDefaultWorkfactor);
	        pw.write(" profilerDefaultGoodness=" + profilerDefaultGoodness);
	        pw.write(" profilerHiLowFactor=" + profilerHiLowFactor);
	        pw.write(" profilerHiLowFactor2=" + profilerHiLowFactor2);
	        pw.write(" profilerUtilizatinFactorLow=" + profilerUtilizationFactorLow);
	        pw.write(" profilerUtilizationThresholdLow=" + profilerUtilizationThresholdLow);
	        pw.write(" profilerUtilizationThresholdHigh=" + profilerUtilizationThresholdHigh);
	        pw.write(" useLoadDistClues=" + useLoadDistClues);
	        pw.write(" loadDistBlend=" + loadDistBlend);
	        pw.write(" diminishedReturnSeats=" + diminishedReturnSeats);
	        pw.write(" arfmIgnoreHttpSessionsForCpu=" + ignoreHttpSessionsForCpu);
	        pw.write(" arfmIgnoreSipDialogsForCpu=" + ignoreSipDialogsForCpu);
	        pw.write(" popTrainTech=" + popTrainTech);
	        pw.write(" popMultLight=" + populationMultiplierForLightTraffic);
	        pw.write(" cuLimitLo=" + clusterUtilityLimitLo);
	        pw.write(" cuLimitHi=" + clusterUtilityLimitHi);
	        pw.write(" httpIsChoked=" + httpIsChokedFraction);
	        pw.write(" sipIsChoked=" + sipIsChokedFraction);
	        // Printed under a label that differs from the field name popTrainSmoothingFactor.
	        pw.write(" thinkTimeHistoryWeight=" + popTrainSmoothingFactor);
	        pw.write(" queueTimeLimitFactor=" + queueTimeLimitFactor);
	        pw.write(" goodQueueTimeProbability=" + goodQueueTimeProbability);
	        pw.write(" memoryUsageDropHistory=" + memoryUsageDropHistory);
	        pw.write(" memoryUsageDropThreshod=" + memoryUsageDropThreshold);
	        pw.write(" followupsNotQueued=" + followupsNotQueued);
	        pw.write(" cellSipFollowupResponseTimeLimit=" + cellSipFollowupResponseTimeLimit);            
	        pw.write(" memoryOverloadController(CustomProp)=" + memoryOverloadController);
		    pw.write(" excessByMaxDeltaLambda=" + excessByMaxDeltaLambda);
	        pw.write(" workCreditCapFactor=" + workCreditCapFactor);
	        pw.write(" everySeatFullPower=" + everySeatFullPower);
            pw.write(" allocateExpectedPower=" + allocateExpectedPower);
            pw.write(" thresholdChangePeriodFactor=" + thresholdChangePeriodFactor);
            pw.write(" varyThresholdOnLoad=" + varyThresholdOnLoad);
            pw.write(" maxStuckAdjust=" + maxStuckAdjust);
            pw.write(" minHttpThresholdChangeDelay=" + minHttpThresholdChangeDelay);
            pw.write(" minSipThresholdChangeDelay=" + minSipThresholdChangeDelay);
            pw.write(" simpleWorkCredit=" + simpleWorkCredit);
            pw.write(" modelByEffectiveAllocation=" + modelByEffectiveAllocation);
            pw.write(" correctRespTimeDirectly=" + correctRespTimeDirectly);
            pw.write(" limitAverageRatio=" + limitAverageRatio);
            pw.write(" limitByAverage=" + limitByAverage);
        }
    }
    
    /**
     * Build and return a String representation of the part of the configuration that can
     * be dynamically reconfigured.
     * @param brief if true, only a small selection of the commonly used parameters is shown
     * @return the String
     */
    public String fmt(boolean brief) {
        
        // Each call gets its own StringWriter, so concurrent fmt calls do not share a buffer; fmt
        // itself is not synchronized, but list holds the lock while it writes.
        StringWriter pw = new StringWriter();
        // The braces wrap list's output, so a brief result looks like "{ arfmManageCpu=true
        // ARFM.Mode=Automatic ... minimumCPURhoWeight=5.0}".
        pw.write("{");
        list(pw, brief);
        pw.write("}");
        return pw.toString();
        
    }
}
