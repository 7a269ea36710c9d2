package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.grm.model.queue.MM1PlusDModel;
import com.ibm.wsmm.grm.parsers.GRMConfig;

public class MaxFlowModel
{
  private float lambda; // arrival rate to cluster
  private float servTime = 1.0f; // measured service time of class

  private int numSeats = 1; // number of dispatch seats to cluster
  private int newNumSeats; // numSeats for what-if calculation
  private float serviceRate = 1.0f; // computed mu
  private float delay = 0.0f;
  private float correctionFactor = 1.0f;
  private float newServTime; // servTime for what-if calculation
  private float modifiedServiceRate = 1.0f; // computed mu
  private float modifiedDelay = 0.0f;
  private float rho; // utilization based on actual service rate * numSeats
  private final float MIN_WAIT_TIME_FACTOR;
  private float maxFlowRate = Float.MAX_VALUE;
  private float respTime = 1.0f; // measured avg resposne time
  private MM1PlusDModel queueModel;
  private boolean isTrained = false;
  private final float SATURATED_RHO;
  private final float MIN_HIGH_RHO; // min util to be sat high value
  private final float MAX_NEW_RHO; // cap on what-if util
  private SaturationData saturationData;
  private boolean isSaturated = false;

  public MaxFlowModel(GRMConfig grmConfig) {
    MIN_WAIT_TIME_FACTOR = grmConfig.getMaxFlowModelCorrectionFactorHack();
    SATURATED_RHO = grmConfig.getMaxFlowModelSaturatedRho();
    MIN_HIGH_RHO = grmConfig.getMaxFlowModelMinHighRho();
    MAX_NEW_RHO = grmConfig.getMaxFlowModelMaxNewRho();
    queueModel = new MM1PlusDModel();
    this.saturationData = new SaturationData();
  }

  /**
   * Calls trainUsingAverage(lambda, servTime, numSeats, respTime, compCF) with compCF=true.
   * 
   * @param lambda
   * @param servTime
   * @param numSeats
   * @param respTime
   * @return true for good input, false otherwise
   */
  public boolean trainUsingAverage(float lambda, float servTime, int numSeats, float respTime) {
    return trainUsingAverage(lambda, servTime, numSeats, respTime, true);
  } // trainUsingAverage(float lambda, float servTime, int numSeats, float respTime)

  /**
   * Computes the service rate as numSeats / servTime, the utilization and, if compCF is set and the
   * model is not saturated, the correction factor.
   * 
   * @param lambda,
   *        if <= 0 training fails
   * @param servTime,
   *        if <= 0 training fails
   * @param numSeats,
   *        if <= 0 training fails
   * @param respTime,
   *        if <= 0 training fails
   * @param compCF
   * @return boolean, true for good input, false otherwise
   */
  public boolean trainUsingAverage(float lambda, float servTime, int numSeats, float respTime,
      boolean compCF) {
    if (lambda <= 0 || servTime <= 0 || numSeats <= 0 || respTime <= 0) {
      isTrained = false;
      return false;
    }

    this.lambda = lambda;
    this.servTime = servTime;
    this.numSeats = numSeats;
    // numSeats parallel seats each taking servTime give a combined rate; e.g. 4 seats at 0.5 s
    // give 8 per second.
    this.serviceRate = (1.0f * this.numSeats) / this.servTime;
    // The part of service time not covered by the combined rate is treated as a fixed delay; one
    // seat gives no delay.
    this.delay = Math.max((this.servTime - 1.0f / this.serviceRate), 0.0f);
    this.rho = this.lambda / this.serviceRate;
    // The measured response time is clamped so it is never below the service time.
    this.respTime = Math.max(respTime, this.servTime);
    isSaturated = this.rho > SATURATED_RHO;
    // A saturated model keeps its previous factor; getCorrectionfactor then uses the saturation
    // value instead.
    if (compCF && !isSaturated) computeCorrectionfactor();
    isTrained = true;
    return true;
  } // trainUsingAverage(float lambda, float servTime, int numSeats, float respTime, boolean compCF)

  /**
   * Trains the model as trainUsingAverage does, then derives the correction factor from a measured
   * quantile of the response time.
   * 
   * @param lambda
   * @param servTime
   * @param numSeats
   * @param respTime
   * @param quantile,
   *        must lie strictly between 0 and 1
   * @param quantileTime,
   *        must be > 0
   * @return boolean, true for good input, false otherwise
   */
  public boolean trainUsingQuantile(float lambda, float servTime, int numSeats, float respTime,
      float quantile, float quantileTime) {
    // Averages are trained with compCF false so the quantile-derived factor replaces the
    // average-based one.
    if (quantile > 0 && quantile < 1 && quantileTime > 0
        && trainUsingAverage(lambda, servTime, numSeats, respTime, false)) {
      if (!isSaturated) {
        // Derived from the tail P(T > t) = exp(-(mu - lambda)(t - delay)); the factor compares the
        // observed tail with that shape.
        this.correctionFactor =
          (this.lambda - this.serviceRate) * (quantileTime - this.delay) / (float) Math.log(quantile);
        // A non-positive factor, e.g. when the quantile time is inside the delay, falls back to 1.
        if (this.correctionFactor <= 0) this.correctionFactor = 1.0f;
        this.saturationData.update(this.correctionFactor, this.rho);
      }
      isTrained = true;
      return true;
    }
    isTrained = false;
    return false;
  } // trainUsingQuantile(float lambda, float servTime, int numSeats, float respTime, float quantile,
  // float quantileTime)

  /**
   * Computes the maximum arrival rate that meets the target average response time for the what-if
   * number of seats and service time.
   * 
   * @param newNumSeats
   * @param targetResponseTime
   * @param newServTime
   * @return the maximum flow rate
   */
  public float evaluateUsingAverage(int newNumSeats, float targetResponseTime, float newServTime) {
    this.newServTime = newServTime;
    this.maxFlowRate = Float.MAX_VALUE;
    // Invalid or practically unbounded targets give no limit on flow.
    if (targetResponseTime <= 0 || targetResponseTime >= Integer.MAX_VALUE || this.newServTime <= 0)
      return this.maxFlowRate;
    computeModifiedModel(newNumSeats);
    // Scale the waiting part of the target by the correction factor.
    float averageWaitTime =
      Math.max(targetResponseTime - this.newServTime, 0.0f) * getCorrectionfactor();
    float averageValueForWhatIf = this.newServTime + averageWaitTime;
    // get max arrival rate
    this.maxFlowRate =
      queueModel.computeArrivalRateFromT(1.0f / modifiedServiceRate, averageValueForWhatIf,
        modifiedDelay);
    this.maxFlowRate = limitOfMaxFlowRate();
    return this.maxFlowRate;
  } // evaluateUsingAverage(int newNumSeats, float targetResponseTime, float newServTime)

  /**
   * Computes the maximum arrival rate that meets the target quantile of the response time for the
   * what-if number of seats and service time.
   * 
   * @param newNumSeats
   * @param targetQuantile
   * @param quantileTime
   * @param newServTime
   * @return the maximum flow rate
   */
  public float evaluateUsingQuantile(int newNumSeats, float targetQuantile, float quantileTime,
      float newServTime) {
    this.newServTime = newServTime;
    this.maxFlowRate = Float.MAX_VALUE;
    if (targetQuantile <= 0 || targetQuantile >= 1 || quantileTime <= 0 || this.newServTime <= 0)
      return this.maxFlowRate;
    computeModifiedModel(newNumSeats);
    this.maxFlowRate =
      queueModel.computeArrivalRateFromPercentile(1.0f / modifiedServiceRate, quantileTime,
        1.0f - targetQuantile, modifiedDelay);
    // The factor scales the distance from the service rate, the inverse of how it was derived in
    // training.
    this.maxFlowRate =
      (this.maxFlowRate - modifiedServiceRate) * getCorrectionfactor() + modifiedServiceRate;
    // Negative rates from the scaling are clamped to 0.
    this.maxFlowRate = Math.max(this.maxFlowRate, 0);
    this.maxFlowRate = limitOfMaxFlowRate();
    return this.maxFlowRate;
  } // evaluateUsingQuantile(int newNumSeats, float targetQuantile, float quantileTime,
  // float newServTime)

  // Utility functions.
  /**
   * Calculates the service rate and delay for the what-if scenario.
   * 
   * @param newNumSeats
   */
  private void computeModifiedModel(int newNumSeats) {
    // At least one seat, so the service rate stays positive.
    this.newNumSeats = Math.max(newNumSeats, 1);
    this.modifiedServiceRate = (1.0f * this.newNumSeats) / this.newServTime;
    this.modifiedDelay = Math.max(this.newServTime - 1.0f / this.modifiedServiceRate, 0.0f);
  } // computeModifiedModel(int newNumSeats)

  private float limitOfMaxFlowRate() {
    // Caps the what-if utilization at MAX_NEW_RHO of the what-if service rate.
    return Math.min(this.maxFlowRate, MAX_NEW_RHO * this.modifiedServiceRate);
  } // limitOfMaxFlowRate()

  /**
   * Computes the correction factor from the trained lambda, service rate and delay, and records it in
   * the saturation data.
   */
  private void computeCorrectionfactor() {
    MM1PlusDModel sth = new MM1PlusDModel(this.lambda, this.serviceRate, this.delay);
    // Add min_wait_time to offset the respTime.
    float adjustedServTime = this.servTime * MIN_WAIT_TIME_FACTOR;
    float adjustedRespTime = this.respTime - this.servTime + adjustedServTime;
    float comp_wait = sth.getAvgWaitTime() + adjustedServTime;
    // A factor above 1 means the model predicts more waiting than measured.
    this.correctionFactor = comp_wait / adjustedRespTime;
    this.saturationData.update(this.correctionFactor, this.rho);
  } // computeCorrectionfactor()

  public float getCorrectionfactor() {
    return (isSaturated ? saturationData.getCorrectionFactorAtSaturation() : this.correctionFactor);
  } // getCorrectionfactor()

  public String toString() {
    StringBuffer result = new StringBuffer();
    int offset = this.getClass().getName().lastIndexOf(".");
    result.append("{");
    result.append(this.getClass().getName().substring(offset + 1) + ": ");
    result.append("lambda=").append(this.lambda);
    result.append(", servTime=").append(this.servTime);
    result.append(", assignedNumSeats=").append(this.numSeats);
    result.append(", rho=").append(this.rho);
    result.append(", isSat=").append(this.isSaturated);
    result.append(", isTrained=").append(this.isTrained);
    result.append(", serviceRate=").append(this.serviceRate);
    result.append(", delay=").append(this.delay);
    result.append(", correctionFactor=").append(this.correctionFactor);
    result.append(", newNumSeats=").append(this.newNumSeats);
    result.append(", newServTime=").append(this.newServTime);
    result.append(", modifiedServiceRate=").append(this.modifiedServiceRate);
    result.append(", modifiedDelay=").append(this.modifiedDelay);
    result.append(", CFUsed=").append(getCorrectionfactor());
    result.append(", maxFlowRate=").append(maxFlowRate);
    result.append(", satRho=").append(this.saturationData.utilizationAtSaturation);
    result.append(", satCF=").append(this.saturationData.correctionFactorAtSaturation);
    result.append("}");
    return result.toString();
  } // toString()

  public class SaturationData
  {
    private float correctionFactorAtSaturation = 1.0f;
    private float utilizationAtSaturation = 0.0f;

    public void update(float newCorrectionFactor, float newUtilization) {
      // Overwritten by samples at an equal or higher utilization, or by any sample at or above
      // MIN_HIGH_RHO, so the value tracks the most loaded recent observation.
      if (newUtilization >= this.utilizationAtSaturation
          || newUtilization >= MIN_HIGH_RHO) {
        this.correctionFactorAtSaturation = newCorrectionFactor;
        this.utilizationAtSaturation = newUtilization;
      }
    }

    public float getCorrectionFactorAtSaturation() {
      return correctionFactorAtSaturation;
    }
  }
}
