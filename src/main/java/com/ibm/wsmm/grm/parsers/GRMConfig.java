/*
 * Declares read-only accessors for the resource manager's tuning and memory-control settings, on
 * top of the central configuration interface it extends; it holds no state, so every value comes
 * from whichever implementation is supplied. PPredictor.train calls the population-training
 * getters on every training pass rather than caching them, so a changed value takes effect on the
 * next pass.
 */
package com.ibm.wsmm.grm.parsers;

import com.ibm.wsmm.common.ServersConfig;
import com.ibm.wsmm.common.WsmmCentralConfig;
import com.ibm.wsmm.grm.OptimizerCriterion;

/**
 * Defines the configuration parameters read from the
 * configuration file
 * 
 */
public interface GRMConfig extends WsmmCentralConfig {
  
  public String getQueueType();

  public String getUtilityType();

  /**
   * Returns a typed criterion object, unlike the queue and utility types above, which come back as
   * strings.
   */
  public OptimizerCriterion getOptimizerCriterion();
  public int getWindowSizeInPeriods();
 
  public int getControlCycle();
  
  public float getUtilityParameterAlpha();
  
  public float getUtilityParameterBeta();
  
  public int getLiveAllocOffset();
  
  public float getWeightScale();
  
  public String getWeightModel();
  
  public boolean getIsConvex();
  
  public boolean getIsMagicN();
  
  public ServersConfig getServersConfig();

  public boolean getNeededSpeedFromMHat();

  public boolean getShouldLimitByThreadPools();
  
  public boolean getUseLoadDistClues();
  
  public double getLoadDistBlend();
  
  public boolean getAvoidKappa();

  public int getViolationEscalateCycles();

  public float getDiminishedReturnSeats();
  
  public long getServerStatsWaitTime();
  
  public long getNomSrvTimeHalfLife();
  
  public long getRatioHalfLife();
  
  public long getDlgDspRateHalfLife();
  
  public long getMsgDspRateHalfLife();

  public long getInitialMsgDlgRatioHalfLife();

  public float getInitialMsgDlgRatio();

  public long getMsgDlgRatioBadTime();

  public float getHighMemUtilLimit();

  public float getMemoryMarginRatio();

  public boolean getShouldComputeDlgAdmRateLims();

  public float getMemUtilUpHalflife();

  public float getMemUtilDownHalflife();

  public long getMemoryOverloadProtectionControlBroadcastPeriodMS();
  
  public long getMemoryOverloadProtectionControlBroadcastShortPeriodMS();
  
  public long getMaxNonFullGcMemoryReleaseKBOverride();
  
  public long getExplicitGcPeriodMSOverride();
  
  /**
   * Both GC getters return the boxed Boolean, so an implementation may return null, and a caller
   * must check for it before unboxing.
   */
  public Boolean getGcReleasesQuickly();
  
  public Boolean getGcOptimizesThroughput();
  
  public int getMemoryUsageDropHistory();
  
  public int getMemoryUsageDropThreshold();
  
  /**
   * PPredictor passes this multiplier to the approximate estimator it builds when the traffic
   * ratio falls below the light-traffic threshold.
   */
  public float getPopulationMultiplierForLightTraffic();
  
  /**
   * When true, PPredictor builds the Newton estimator, rather than the power search, for ratios
   * between the light-traffic and saturation thresholds.
   */
  public boolean getUseNewtonForMediumTraffic();
  
  /**
   * When true, PPredictor divides only the average executing count by the server count; when false
   * it adds the average queue length first, so the same load gives a higher ratio.
   */
  public boolean getPopTrainDiscriminateOnServerUtilization();
  
  public float getPopTrainLightTrafficThreshold();
  
  public float getPopTrainSaturationThreshold();
  
  /**
   * PPredictor smooths only when this factor is above zero, and then passes it to the estimator;
   * zero or less turns smoothing off.
   */
  public float getPopTrainSmoothingFactor();
  
  public float getCULimitLo();
  
  public float getCULimitHi();
  
  public float getHttpIsChokedFraction();
  
  public float getSipIsChokedFraction();

  public float getMaxFlowModelCorrectionFactorHack();
  
  public float getMaxFlowModelSaturatedRho();
  
  public float getMaxFlowModelMinHighRho();
  
  public float getMaxFlowModelMaxNewRho();

  public boolean getSipRatiosFromOdr();

  public boolean getMsgAdmissionRateLimitFromOptimizer();

  public boolean getOptimizeDialogInitiators();
  
  public String getMemoryOverloadController();
  
  //memory fault detector (Memory Overload Controller 6)
  public boolean getDetectTxcViolations();
  /**
   * Several settings below have a twin with a Moc6 prefix, such as the averaging window and the
   * persistent-storage flag; each twin is a separate accessor with its own value.
   */
  public boolean getDetectSvcViolations();
  public long getAveragingWindowInMs();
  public long getIntervalPerIndividualCountsInMS();
  public double getMinStdDevRatio();
  public double getMaxZoneFactor();
  public double getRampUpFactor();
  public double getInitialMaxRatePerSec();
  public long getStorageServiceWaitTimeInMs();
  public long getRampUpWithoutFeedbackInMs();
  public long getMoc6AveragingWindowInMs();
  public long getMoc6IntervalPerIndividualCountsInMS();
  public boolean getMoc6UsePersistentStorage();
  public boolean getUsePersistentStorage();
  public boolean getUseSlope();
  public boolean getFastRampUp();
  public double getCloseToMaxFraction();
  public double getMinSlopePointRate();
  public double getMinSlopePointRateDiff();
  public boolean getExcessByMaxDeltaLambda();
  public boolean getAllocateExpectedPower();
  public boolean getModelByEffectiveAllocation();
  public boolean getCorrectRespTimeDirectly();
}
