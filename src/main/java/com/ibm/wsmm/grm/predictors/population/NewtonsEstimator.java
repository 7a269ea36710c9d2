package com.ibm.wsmm.grm.predictors.population;

public class NewtonsEstimator extends IterativeMethod {
	// trial solution by previous iteration, initialized 
	protected int currentPopulation = 1; 
	protected float currentThinkTime = 0.0F;

	protected float initPopulationFactor = 2.0F; // factor to scale point solution up for initial solution


	protected Prediction iterationStep(int iterationNumber) {

		if (iterationNumber == 0) { //1st time
			// initialize solution
			currentPopulation = (int) Math.ceil(initPopulationFactor * arrivalRate * adjustedRespTime);
			currentPopulation = Math.max(currentPopulation, 1); // adjustment
			currentThinkTime = ((float) currentPopulation) / arrivalRate - adjustedRespTime;
			currentThinkTime = Math.max(currentThinkTime, 0.0F) ;	}

		
		if (currentPopulation > maxPopulation) {
			if (detailLogger.isDebugEnabled()) {
				detailLogger.debug("rawTempPop=" + currentPopulation
						+  ", rawTempZ=" + currentThinkTime
						+ ", tempPop > maxPopulation" );
			}					
			return null;
		}
		
		// A repeated population would give the same Newton step again, so the search stops instead
		// of cycling.
		if (isDuplicateSolution(currentPopulation)) {
			if (detailLogger.isDebugEnabled()) {
				detailLogger.debug("Duplicate solution: iterationNumber=" + iterationNumber + "; currentPopulation=" + currentPopulation);
			} 
			return null;
		}
	
		// evaluate performance at trial solution N=currentPopulation 
		Prediction prediction_1 = predictPerformance(currentPopulation, currentThinkTime, performanceTarget);
		double errorPerformance_1 = prediction_1.errorPerf;
		
		// evaluate performance at next population (needed for newton step) 
		int nextPopulation = currentPopulation + 1;
		Prediction prediction_2 = predictPerformance(nextPopulation, 
				Math.max(((float) nextPopulation)/arrivalRate - adjustedRespTime, 0.0F), 
				performanceTarget);
		double errorPerformance_2 = prediction_2.errorPerf;
				
		// Finite difference over one customer; a zero slope makes the division below infinite or
		// NaN, which Math.round maps to an extreme int or zero.
		double derrorhat = errorPerformance_2 - errorPerformance_1; // slope of newton line	
		
		// for debugging only, not controlling the solution
		NewtonPrediction newtonPrediction = new NewtonPrediction(prediction_1, derrorhat);
		
		// next estimate of the Newton solution

		// Newton step	
		int rawTempPop1 = currentPopulation -  (int) Math.round(errorPerformance_1/derrorhat);
		
		// adjust to valid range
		int tempPopulation = Math.max(rawTempPop1, (int) Math.ceil(arrivalRate*adjustedRespTime)); // adjustment		
		tempPopulation = Math.min(tempPopulation, 1000); //adjustment
		
		float tempZ = Math.max(((float) tempPopulation) /arrivalRate - adjustedRespTime, 0.0F);

		if (detailLogger.isDebugEnabled()) {
			detailLogger.debug("rawTempPop1=" + currentPopulation
					+ ", tempZ=" + currentThinkTime
					+ ", tempMetric=" + prediction_1.getMetric()
					+ ", tempMetric1=" + prediction_2.getMetric()
					+ ", diff=" + errorPerformance_1 
					+ ", diff1=" + errorPerformance_2
					+ ", didiff=" + derrorhat
					+ ", maxDiff was " + maxDiff
					);
		}
		
		currentPopulation = tempPopulation;
		currentThinkTime = tempZ;
		
		// Returns the prediction for the population that was just evaluated, not the newly
		// computed one.
		return newtonPrediction; 
	}
	

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append("\n");
		// subclass specific parameters
		sb.append("NewtonParameters: ");
		sb.append("initPopulationFactor" + "=" + initPopulationFactor);
		return sb.toString();
	}
	
	
	protected class NewtonPrediction extends Prediction {
		protected double slope; /* change in relative error from population N to N+1 */

		public NewtonPrediction(Prediction prediction, double slope) {
			super(prediction);
			this.slope = slope;
		}

		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append(super.toString());
			sb.append(", s=" + slope);
			return sb.toString();
		}
	}
	
}
