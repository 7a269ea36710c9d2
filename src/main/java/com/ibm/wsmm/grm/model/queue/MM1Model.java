/*
 * Closed-form M/M/1 queue formulas, with mu as the service rate and lambda as the arrival rate.
 * The helpers invert those formulas to find the rate that meets a target.
 */
package com.ibm.wsmm.grm.model.queue;

public class MM1Model extends QueueModel {
  // construct the model object
  public MM1Model(float lambda, float mu){
    solve(lambda, mu);
  }
  public MM1Model (){
    lambda = 0;
    mu = 1;
  }
  public float getRhoMax() { return (float)1.0; }  // number btw [0,1]
  
  /**
   * A zero service rate yields Float.MAX_VALUE instead of a division by zero.
   */
  public float computeRho()
  { return (mu != 0)? lambda/mu : Float.MAX_VALUE; }

  public void computeStatistics(){
    if (!isValid) return;
    // With lambda=0.5 and mu=1, rho=0.5, so L=1, Lq=0.5, S=1, R=2 and W=1.
    avgNumInSystem = rho/(1-rho);
    avgQueueLength = avgNumInSystem - rho;
    avgServTime = 1/mu;
    avgRespTime = 1/(mu - lambda);
    avgWaitTime = avgRespTime - avgServTime;
  }

  public  double respTimePDF(float  respTime){
    // Returns 1-exp(-t/R), the exponential probability that the response time is at most t.
    return (getAvgRespTime() > 0)?
      (1-Math.exp(-respTime/getAvgRespTime())):0;
  }

  // find arrival rate that will likely generate resp time < respTimeLimit
  //R=1/(mu-lambda)
  //mu = 1/service_time
  public float computeArrivalRateFromT(float avgRespTime, float respTimeLimit){
    float r=0;
    
    // Here avgRespTime acts as the service time 1/mu, giving lambda = mu - 1/R. For example, 0.1
    // and 0.5 give 10-2=8.
    if ((avgRespTime > 0 && respTimeLimit > 0) &&
	(respTimeLimit >= avgRespTime))
      r = 1/avgRespTime - 1/respTimeLimit;
    return Math.max(r, 0);
  }

  //quantileValue is the response time bound, precentileValue its probability
  public float computeArrivalRateFromPercentile(float avgRespTime, 
						float quantileValue, 
						double precentileValue){
    float r=0;
    
    if ((quantileValue >= 0 && precentileValue >= 0 && precentileValue <= 1)
	&& (avgRespTime > 0))
      r = 1/avgRespTime + (float)Math.log(1-precentileValue)/quantileValue;
    return Math.max(r, 0);
  }

  public float computeServiceRateFromT(float lambda, float respTime){
    float r=Float.MAX_VALUE;

    if (respTime > 0)
      r = 1/respTime + lambda;
    return r;
  }
  public float computeServiceRateFromW(float lambda, float waitTime){
    float mu = Float.MAX_VALUE;
      
    // Positive root of W*mu^2 - W*lambda*mu - lambda = 0, which comes from W =
    // lambda/(mu(mu-lambda)).
    if (lambda > 0 && waitTime > 0)
      mu = 0.5f*(lambda + 
	    (float)Math.sqrt(lambda*lambda + 4*lambda/waitTime));
    return mu;
  }
  public float computeServiceRateFromQ(float lambda, float queueLen){
    float mu = Float.MAX_VALUE;
      
    if (queueLen > 0) {
      // Positive root of rho^2 + Lq*rho - Lq = 0. For example, Lq=0.5 gives (1.5-0.5)/2 = 0.5.
      float rho = 0.5f*((float)Math.sqrt(queueLen*(queueLen+4)) -	queueLen);
      if (rho > 0) mu = lambda/rho;
    }
    return mu;
  }
  //from formula: R = S/(1-U)
  public float computeAvgRespTimeFromUtil(float averageServiceTime, float targetUtil){
    float respTime = Float.MAX_VALUE;

    // For example, S=0.2 and U=0.5 give 0.4. A utilization of 1 or more gives Float.MAX_VALUE.
    if (targetUtil >= 0 && targetUtil < 1)
      respTime = averageServiceTime/(1-targetUtil);
    return respTime;
  }
  
}
