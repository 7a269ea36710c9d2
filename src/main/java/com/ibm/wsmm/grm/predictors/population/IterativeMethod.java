package com.ibm.wsmm.grm.predictors.population;

public abstract class IterativeMethod extends PopulationEstimator {

	private final int MAX_NUM_TRIALS = 11;
	private final double ACCEPTABLE_TOLERANCE = 1.0e-5;
	
	private int numIterations = 0; // actual number of iterations performed
	/**
	 * Not reset by iterate(), so a second call on the same instance starts with the best error of
	 * the earlier run.
	 */
	double maxDiff = Double.MAX_VALUE; // monitor diff which is actual bias	
	private Prediction[] solution =  new Prediction[MAX_NUM_TRIALS]; // for debugging log
	

	public Prediction estimate() {

		// iterative procedure to solve queueing network model
		Prediction rawEstPrediction = iterate();
		if (rawEstPrediction == null) return null;
		// adjust think time
		Prediction adjEstimatePrediction = adjustThinkTime(rawEstPrediction, performanceTarget);
		
		// for debugging log only
		if (detailLogger.isDebugEnabled()) {
			detailLogger.debug("estimateZ=" + rawEstPrediction.thinkTime
				+ ", estimatePopulation=" + rawEstPrediction.population
				+ ", estimateMetric=" + rawEstPrediction.getMetric()
				+ ", estimateRespTime=" + rawEstPrediction.respTime
				+ ", adjThinkTime=" + adjEstimatePrediction.thinkTime
				+ ", adjPopulation=" + adjEstimatePrediction.population
				+ ", adjTput=" + adjEstimatePrediction.tput
			);
		}
		
		return adjEstimatePrediction;
	}


	protected Prediction iterate() {
		Prediction runningPrediction = null;

		numIterations = 0;
		while (numIterations < MAX_NUM_TRIALS) {	
			// each iteration computes a solution (tempPopulation, tempZ)
			Prediction iterPrediction = iterationStep(numIterations);
			if (iterPrediction==null) {
				// A null step ends the search; the best earlier solution, or null if none, is
				// returned.
				break; //solution is not valid - can arise due to various conditions
			}
			solution[numIterations] = iterPrediction; //for debugging log 

			// save solution needed for next iteration of algorithm
			double tempdiff = Math.abs(iterPrediction.errorPerf);
			
			// The first valid step is always kept; later steps replace it only when their absolute
			// error is strictly smaller.
			if (!((numIterations == 0) || (tempdiff < maxDiff))) { // not better than the best so far
				if (detailLogger.isDebugEnabled()) {
					detailLogger.debug("tempPopulation=" + iterPrediction.population
							+ ", tempZ=" + iterPrediction.thinkTime
							+ ", tempMetric=" + iterPrediction.getMetric()
							+ ", tempTput=" + iterPrediction.tput
							+ ", diff="	+ tempdiff
							+ ", maxDiff was " + ", not better" );
				}
			}
			else {
				if (detailLogger.isDebugEnabled()) {
					detailLogger.debug("tempPopulation=" + iterPrediction.population
							+ ", tempZ=" + iterPrediction.thinkTime
							+ ", tempMetric=" + iterPrediction.getMetric()
							+ ", tempTput=" + iterPrediction.tput
							+ ", diff="	+ tempdiff 
							+ ", maxDiff was " + maxDiff
							);
				}
				maxDiff = tempdiff; //save the solution that has smallest error 
				runningPrediction = iterPrediction;
			}
				
			// means we have an acceptable solution 
			if (maxDiff<ACCEPTABLE_TOLERANCE) break;
			
			// prepare for next iteration
			numIterations++;
		}	
			
		return runningPrediction;
	}

	protected boolean isDuplicateSolution(int thisPopulation) {
		// Only checks entries filled by earlier iterations, which are always non-null because a
		// null step stops the loop before being stored.
		for (int i=0; i<numIterations; i++) {
			if (solution[i].isSamePopulation(thisPopulation)) {
				if (detailLogger.isDebugEnabled()) {
					detailLogger.debug("newPopulation == previousPopulation");
				}
				return true; 
			}
		}
		return false;
	}
	

	/**
	 * Returns null to stop the search; the result's errorPerf is the relative error used to pick
	 * the best step.
	 */
	protected abstract Prediction iterationStep(int iterationNumber);
	
	
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(super.toString());
		sb.append("\n");
		// subclass specific parameters
		sb.append("IterativeParameters: ");
		sb.append("MAX_NUM_TRIALS" + "=" + MAX_NUM_TRIALS);
		sb.append(", ACCEPTABLE_TOLERANCE" + "=" + ACCEPTABLE_TOLERANCE);
		sb.append("\n");
		
		sb.append("Iterations: ");
		sb.append("numIterations" + "=" + numIterations);
		for (int i=0; i<numIterations; i++) {
			sb.append("\n \t i="+ i + ", ");
			sb.append(solution[i]);
		}
		return sb.toString();
	}

}
