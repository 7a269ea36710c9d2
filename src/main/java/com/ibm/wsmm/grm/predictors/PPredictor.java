/*
 * Estimates a class's population and think time from one StatsData sample by choosing an estimator
 * for the observed traffic level and training it. train computes a utilization ratio, compares it
 * with the configured light-traffic and saturation thresholds, builds the matching estimator and
 * optionally smooths its result; the getters and toString then delegate to that estimator. The
 * estimator field is null until train has run once, so train must come before any getter or
 * toString. Of the values train writes, only smoothingState feeds into the next call.
 */
package com.ibm.wsmm.grm.predictors;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.model.StatsData;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.grm.predictors.population.ApproximateEstimator;
import com.ibm.wsmm.grm.predictors.population.NewtonsEstimator;
import com.ibm.wsmm.grm.predictors.population.PopulationEstimator;
import com.ibm.wsmm.grm.predictors.population.PowerSearchEstimator;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.log.LoggerFactory;

public class PPredictor {

  protected GRMConfig config;

  protected GatewayData gatewayData = null;

  protected String className;
  
  protected Logger ppLogger;
  protected Logger detailLogger;
  
  protected PopulationEstimator estimator;
  
  /**
   * Starts at -1; each smoothing pass hands it to the estimator and stores the result, so every
   * pass receives the value left by the one before.
   */
  protected float smoothingState = -1;
 
  /**
   * These three strings hold the settings, inputs and smoothing state of the last pass, for the
   * debug log and for toString.
   */
  protected String configString;
  protected String inputString;
  protected String smoothString;
  
  public PPredictor(GRMConfig c, GatewayData gd, String string,
  		LoggerFactory loggerFactory) {
    this.config = c;
    this.gatewayData = gd;
    this.className = string;

    ppLogger = loggerFactory.register(
    		getClass().getName(), "WSMM", "com.ibm.wsmm.nls.Messages");
    detailLogger = loggerFactory.register(
    		"detail." + getClass().getName(), "WSMM_Detail",
    		"com.ibm.wsmm.nls.Messages");
  }

  
  public void train(StatsData d, boolean useTrainedVpr, float vpr) {
    // Fetched only when ppLogger debug or detailLogger entry logging is on; otherwise null is what
    // gets logged and handed to the estimator.
    String expandedId = 
      ppLogger.isDebugEnabled() || detailLogger.isEntryEnabled() ? 
        d.getExpandedId() : null;

    if (ppLogger.isEntryEnabled()) {
      ppLogger.entry("train", new Object[] { expandedId, 
          new Boolean(useTrainedVpr) });
    }
  
    boolean popTrainDiscriminateOnServerUtilization = 
      config.getPopTrainDiscriminateOnServerUtilization();

    float popTrainLightTrafficThreshold = 
        config.getPopTrainLightTrafficThreshold();

    float popTrainSaturationThreshold = 
      config.getPopTrainSaturationThreshold();

    float populationMultiplierForLightTraffic = 
      config.getPopulationMultiplierForLightTraffic();

    boolean useNewtonForMediumTraffic = 
      config.getUseNewtonForMediumTraffic();

    float popTrainSmoothingFactor = 
      config.getPopTrainSmoothingFactor();

    boolean useSmoothing = 
      popTrainSmoothingFactor > 0.0;
    
    // model parameters coming from the monitoring data

    // note that it is always assumed that there are orders of 
    // magnitude more requests than timeouts
    float xr = d.getCompletionRateSansTimeouts();
    float s = d.getServTimeAvgSansTimeoutsFromQStats();
    float rraw = d.getRespTimeAvgSansTimeoutsFromQStats();
    
    boolean isRespTimeGoal = d.isRespTimeGoal();
    
    // if it is a transaction class, assume variance will be neglected
    float rvar = isRespTimeGoal ? 0 : d.getRespTimeVariance();
    // For response-time goals both variances are zero; they appear only in the logged input
    // string.
    float svar = isRespTimeGoal ? 0 : d.getServTimeVariance();

    // number of servers
    float n1 = d.getExecFromQStats();
    float n2 = d.getAvgQLength();
    float n3 = d.getAvgAlloc();
    
    // Example: with n = 1.2 and vpr = 0.5, 1/vpr is 2, so the estimator is trained with 2 servers.
    float n = Math.max(n3, n1);
    // make sure number of servers is at least the inverse vpr
    float numServers = Math.max(n, 1/vpr);

    // The ratio divides by n, not numServers, so the 1/vpr floor does not lower it. Example: n1 =
    // 3, n2 = 2, n = 4 gives 0.75 with discrimination on, else (3 + 2) / 4 = 1.25.
    float useServerUtilRatio = popTrainDiscriminateOnServerUtilization ?
        n1 / n : (n1 + n2) / n;
      
    configString = "ConfigData: " +
      "useServerUtil=" + 
      popTrainDiscriminateOnServerUtilization +
      ", " + "lightThresh=" + popTrainLightTrafficThreshold +
      ", " + "satThresh=" + popTrainSaturationThreshold +
      ", " + "populationFactor=" + populationMultiplierForLightTraffic +
      ", " + "isNewtonMethod=" + useNewtonForMediumTraffic +
      ", " + "isRespTimeGoal=" + isRespTimeGoal +
      ", " + "useMVA=" + useTrainedVpr +
      ", " + "vpr=" + vpr;

    inputString = 
      "InputData: " +
        "arrivalRate=" + xr +
      ", " + "servTime=" + s +
      ", " + "rawRespTime=" + rraw +
      ", " + "avgExec=" + n1 +
      ", " + "avgQLen=" + n2 +
      ", " + "numSvrs=" + n +
      ", " + "numServers=" + numServers +
      ", " + "respTimeVariance=" + rvar +
      ", " + "servTimeVariance=" + svar +
      ", " + "caseMetric=" + useServerUtilRatio;

    smoothString = "Smoothing: useSmoothing=" + 
        useSmoothing +
      ", " + "smoothFactor=" + 
        popTrainSmoothingFactor +
      ", " + "smoothingState=" + 
        smoothingState;

    if (ppLogger.isDebugEnabled()) {
      ppLogger.debug("Train[" + expandedId + "]: \n" + configString + "\n" +
        inputString + "\n" + smoothString);
    }

    String returnCondition;

    // Light traffic is tested first, so a ratio below the light threshold counts as light even if
    // it also exceeds the saturation threshold.
    if (useServerUtilRatio < popTrainLightTrafficThreshold) {
      returnCondition = "light traffic ";
      estimator = new ApproximateEstimator
        (populationMultiplierForLightTraffic);
    }
    else if (useServerUtilRatio > popTrainSaturationThreshold) {
      returnCondition = "saturation ";
      // Saturation uses the approximate estimator with a multiplier of 1 rather than the
      // configured light-traffic multiplier.
      estimator = new ApproximateEstimator(1.0F);
    }
    else if (useNewtonForMediumTraffic) {
      returnCondition = "medium traffic (Newton) ";
      estimator = new NewtonsEstimator();     
    }
    else {
      returnCondition = "medium traffic (Power) ";
      estimator = new PowerSearchEstimator();
    }
    
    // Logging and parameters are set before train so the training pass can use them.
    estimator.setlLogging(detailLogger, expandedId);
    estimator.setParms(isRespTimeGoal, useTrainedVpr, vpr);
    estimator.train(xr, s, rraw, numServers);

    if (useSmoothing) {
      smoothingState = 
        estimator.smoothPrediction(smoothingState, popTrainSmoothingFactor);
    }

    // finish up
    if (ppLogger.isDebugEnabled()) {
      ppLogger.debug(estimator.toString());
      ppLogger.debug("Train[" + expandedId + "]: " + 
          estimator.finalPrediction());
    }
        
    if (ppLogger.isEntryEnabled()) {
      ppLogger.exit("train", new Object[] { expandedId, 
          returnCondition + estimator.getReturnCondition(),
          new Integer(getPredPopulation()),
          new Float(getPredThinkTime()) });
    }
  }

  /**
   * Delegates to the estimator built by the most recent train call.
   */
  public int getPredPopulation() {
    return estimator.getPredPopulation();
  }

  public float getPredThinkTime() {
    return estimator.getPredThinkTime();
  }

  public float[] getModelError() {
    return estimator.getModelError();
  }

  public float getQueueFraction() {
    return estimator.getQueueFraction();
  }
  
  /**
   * Combines the strings captured by the last train with the estimator's own description and final
   * prediction.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
    int idx = getClass().getName().lastIndexOf(".");
    sb.append(getClass().getName().substring(idx + 1) + ":" + " ");
    sb.append(className + "\n");

    sb.append(configString + "\n");
    sb.append(inputString + "\n");
    sb.append(smoothString + "\n");
    
    sb.append(estimator + "\n");

    sb.append(estimator.finalPrediction());

    return sb.toString();
  }
}
