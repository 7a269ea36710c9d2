/*
 * Produces a single-pass population estimate. It scales the point load
 * arrivalRate*adjustedRespTime up by popFactor and caps it at maxPopulation. It then derives the
 * think time that sustains that population at the measured arrival rate, and the inherited model
 * solves that pair before adjustThinkTime refines it.
 */
package com.ibm.wsmm.grm.predictors.population;

public class ApproximateEstimator extends PopulationEstimator {

	protected float popFactor = 2.0F; // factor to scale point solution up
	

	public ApproximateEstimator(float popFactor) {
		this.popFactor = popFactor;
	}


	public Prediction estimate() {

		float tpAdjResp = arrivalRate * adjustedRespTime;
		int newtPopulation = (int) Math.ceil(popFactor * tpAdjResp); // scaled up
		newtPopulation = Math.min(newtPopulation, maxPopulation); // adjustment
		// Example: arrivalRate 10, adjustedRespTime 0.5 and popFactor 2 give population 10 and
		// think time 10/10-0.5 = 0.5.
		float newtThinkTime = Math.max(((float) newtPopulation) / arrivalRate - adjustedRespTime, 0.0F); // adjustment 
		
		Prediction estimatePrediction = predictPerformance(newtPopulation, newtThinkTime, performanceTarget);
		
		Prediction adjEstimatePrediction = adjustThinkTime(estimatePrediction, performanceTarget);
		
		return adjEstimatePrediction;
	}


	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append("\n");
		// subclass specific parameters
		sb.append("ApproxParameters: ");
		sb.append("popFactor" + "=" + popFactor);
		return sb.toString();
	}

}
