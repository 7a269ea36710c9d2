/*
 * An M/M/1 queue followed by a constant delay. The inner MM1Model supplies the queueing figures,
 * and the delay is added to the service, response and population figures.
 */
package com.ibm.wsmm.grm.model.queue;

public class MM1PlusDModel extends QueueModel {
  protected MM1Model mm1;
  protected float delay;

  public float getRhoMax() { return mm1.getRhoMax(); }
  public float computeRho() { return mm1.getRho(); }
  protected void computeStatistics(){
    if (!isValid) return;

    // By Little's law, the delay stage holds lambda*delay customers on average.
    avgNumInSystem = mm1.getAvgNumInSystem() + lambda*delay;
    avgQueueLength = mm1.getAvgQueueLength();
    avgServTime = mm1.getAvgServTime() + delay;
    avgRespTime = mm1.getAvgRespTime() + delay;
    avgWaitTime = mm1.getAvgWaitTime();
  }

  // construct the model object
  public MM1PlusDModel(float lambda, float mu, float delay){
    mm1 = new MM1Model(lambda, mu);
    this.delay = delay;
    // A negative delay marks the model invalid and skips solving, so computeStatistics leaves the
    // statistics unset.
    if (delay < 0) isValid = false;
    else solve(lambda, mu);
  }
  public MM1PlusDModel (){
    mm1 = new MM1Model();
    this.delay = 0;
    solve(lambda, mu);
  }

  public  double respTimePDF(float  respTime){
    // No response can finish before the delay, so the distribution is shifted right by it.
    if (respTime <= delay) return 0;
    else
      return mm1.respTimePDF(respTime-delay);
  }

  public float computeArrivalRateFromT(float avgRespTime, 
				       float respTimeLimit, 
				       float delay){
    // The delay argument, not the field, is removed from the limit before the M/M/1 formula runs.
    // A limit at or below the delay gives 0.
    if (respTimeLimit <= delay) return 0;
    return mm1.computeArrivalRateFromT(avgRespTime, respTimeLimit-delay);
  }
  public float computeArrivalRateFromPercentile(float avgRespTime, 
						float quantileValue, 
						double precentileValue, 
						float delay){
    if (quantileValue <= delay) return 0;
    return mm1.computeArrivalRateFromPercentile(avgRespTime, 
						quantileValue-delay,
						precentileValue);
  }
  public float computeServiceRateFromW(float lambda, float waitTime){
    return mm1.computeServiceRateFromW(lambda, waitTime);
  }


}
