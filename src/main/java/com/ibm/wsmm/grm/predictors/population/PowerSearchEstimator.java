/*
 * Searches for a population by padding the adjusted response time with a growing multiple of the
 * service time on each iteration, then solving the model at the resulting population. The
 * inherited iterate loop keeps the prediction with the smallest error.
 */
package com.ibm.wsmm.grm.predictors.population;

public class PowerSearchEstimator extends IterativeMethod {

	protected Prediction iterationStep(int iterationNumber) {
		float pFactor;
		if (iterationNumber==0) {
			pFactor = 0.0F;
		} else {
			// Iterations 0, 1, 2 and 3 use factors 0, 1, 2 and 4.
			pFactor = (float) Math.pow(2, iterationNumber-1.0);
		}
		float adjRespTime = adjustedRespTime + pFactor * servTime;
		int tempPopulation = Math.max((int) Math.ceil(arrivalRate*adjRespTime), 1);
		float tempZ = Math.max(((float) tempPopulation) /arrivalRate - adjustedRespTime, 0.0F);

		if (tempPopulation>maxPopulation) {
			
			if (detailLogger.isDebugEnabled()) {
				detailLogger.debug("Train[" + eid + "]: "
						+ "rawTempPop=" + tempPopulation
						+  ", rawTempZ=" + tempZ
						+ ", tempPop > maxPopulation");
			}					
			// Null ends the inherited iterate loop.
			return null;
		}
		
		Prediction runningPrediction = predictPerformance(tempPopulation, tempZ, performanceTarget); 

		return runningPrediction;
	}

	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		return sb.toString();
	}

}
