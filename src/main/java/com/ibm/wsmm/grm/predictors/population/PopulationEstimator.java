package com.ibm.wsmm.grm.predictors.population;

import com.ibm.wsmm.grm.model.queue.CQNAnalyzer;
import com.ibm.wsmm.grm.model.queue.SingleClosedQN;
import com.ibm.wsmm.log.Logger;


public abstract class PopulationEstimator {
	protected Logger detailLogger; // messages for debugging	
	protected String eid;	
	// tunable model parameters
	protected boolean useMVA = false;
	protected float vpr = 1.0F;	
	protected boolean isRespTimeGoal = true;		
	protected boolean isAdjustThinkTime = true;

	// measured system characteristics
	protected float arrivalRate;
	protected float servTime;
	protected float respTime;
	protected float numServers;
	protected float respTimeVariance; // variance of est quantile on resp time
	protected float servTimeVariance; // variance of observed service time


	// derived system characteristics
	protected float queueFraction = 0.0F;


	// system conditions used in training 
	protected Prediction pointPrediction; // point solution (determined by train()) used for prediction between trains
	protected Prediction predictedSolution; // final population, think time, etc. solution after controller step 
	protected String returnCondition = ""; // store condition set for return value

	// search parameters
	protected final int LOWER_BOUND_MAX_CUSTOMERS = 300;
	protected final int UPPER_BOUND_MAX_CUSTOMERS = 1000;

	// derived intermediate quantities needed to solve queueing network 
	protected float maxNumServers;
	protected float adjustedRespTime;
	protected int maxPopulation;
	protected float utilization;
	protected float performanceTarget; // target for iterative method (resp time or resp var)
	protected int systemCustomers; // estimated number of customers in the system


	/**
	 * Record needed model trace elements needed to solve the queueing network model for the model parameters.
	 */
	public void train(float arrivalRate, float servTime, float respTime, float numServers) {		
		this.arrivalRate = arrivalRate;
		this.servTime = servTime;
		this.respTime = respTime;
		this.numServers = numServers;

		float tempQueueFraction = 0.0F;
		// Fraction of response time spent queueing, clamped to 0..1; left unchanged from the last
		// train when respTime is not positive.
		if (respTime>0) {
			tempQueueFraction = (respTime-servTime)/respTime;
			tempQueueFraction = Math.max(tempQueueFraction, 0.0F);
			tempQueueFraction = Math.min(tempQueueFraction, 1.0F);			
			queueFraction = tempQueueFraction;
		}
			
		// compute point solution (nominal)
		this.pointPrediction = getPointPrediction();
		// The point solution is also the current prediction until smoothPrediction replaces it.
		this.predictedSolution = this.pointPrediction;
	}
	
	/**
	 * Record needed model trace elements need to solve the queueing network model for the model parameters including response time quantile.
	 */
	public void trainQuantile(float arrivalRate, float servTime, float respTime, int numServers, 
							  float respTimeVariance, float servTimeVariance) {
		// Variances are stored before train() because train() solves the model, which may read
		// them.
		this.respTimeVariance = respTimeVariance; 
		this.servTimeVariance = servTimeVariance; 
		this.train(arrivalRate, servTime, respTime, numServers);
	}
	
	/**
	 * Determine point (solution) estimate of the model parameters using measured response time,
	 * throughput and service times.
	 *
	 **/
	public Prediction getPointPrediction() {
		
		Prediction estPrediction = null;			

		// Estimate the load on the system with CQN
		utilization = arrivalRate * servTime / numServers; 
		utilization = Math.max(utilization, 0.0F);
		utilization = Math.min(utilization, 1.0F);
		maxNumServers= computeMaxNumServers(); // trap case no_servers < server_utilization 
		adjustedRespTime = computeAdjustedRespTime(maxNumServers); 	//adjusted resp time estimate
				
		// No traffic or no usable response time: falls back to service time and a single customer
		// with zero think time.
		if ((adjustedRespTime<=0) || (arrivalRate==0)) {  // no valid response time sampled
			adjustedRespTime = servTime;
			performanceTarget = (isRespTimeGoal) ? adjustedRespTime : respTimeVariance;			
			maxPopulation = 1;
			estPrediction = predictPerformance(1, 0.0F, performanceTarget);
			returnCondition = "no traffic";

		} else {	
			// exit before query model if upper bound > some value (set based on solution time)
			performanceTarget = (isRespTimeGoal) ? adjustedRespTime : respTimeVariance; 
			maxPopulation = computeMaxPopulation(adjustedRespTime);
			
			// Negative maxPopulation means the estimated customers exceed the upper bound, so the
			// model is solved once at that bound without searching.
			if (maxPopulation<0) { // condition detected to stop iterative search
				estPrediction = predictPerformance(UPPER_BOUND_MAX_CUSTOMERS, 0.0F, performanceTarget);
				returnCondition = "systemCustomers > upperBoundMaxCustomers";
				return estPrediction;
			}
						
			// solve queueing network
			estPrediction = estimate();
			if (estPrediction==null) {
				// hard code prediction for Z=0 (i.e., N = ceil(adjustedRespTime*arrivalRate)
				int rawTempPop = (int) Math.ceil(arrivalRate*adjustedRespTime);
				int tempPopulation = Math.max(rawTempPop, 1); // adjustment
				tempPopulation = Math.min(tempPopulation, UPPER_BOUND_MAX_CUSTOMERS);
				float tempZ = Math.max(((float) tempPopulation) /arrivalRate - adjustedRespTime, 0.0F);
				estPrediction = predictPerformance(tempPopulation, tempZ, (isRespTimeGoal) ? adjustedRespTime : respTimeVariance); 
				returnCondition = "null point prediction";
			}
		}
		return estPrediction;
	}
	
	/**  Estimate of the equivalent number of servers in the workload driving the server utilization of 
	 * the measured system.
	 * Using only the values from measured system.  
	 * Do not normalize to a particular reference node.
	 */
	public float computeMaxNumServers() {
		// convert service time to equiv arrival rate, i.e., total num servers
		float serTimeArrivalRate = arrivalRate*servTime; 
		
		// keep service time arrival rate unchanged
		float maxNumServers = Math.max(numServers, serTimeArrivalRate);

		// compute the number of servers implied by the queue fraction
		float queueFrac = (servTime<respTime) ? 1.0F - servTime/respTime : 0.0F;
		if (queueFrac>0.0F) {
			// Caps servers by the count implied by the queue fraction: arrivalRate*servTime 2 and
			// queueFrac 0.5 gives at most 4.
			maxNumServers = Math.min(maxNumServers, serTimeArrivalRate/queueFrac);	
		}

		// keep visit ratio relation unchanged
		maxNumServers = Math.max(maxNumServers, 1.0F/vpr);
						
		return maxNumServers;
	}
	
	/**
	 * Estimate the response time experienced by request if no queue existed.
	 */	
	public float computeAdjustedRespTime(float numServers) {
		float adjRespTime;
                
		// utilization should capture sharing, using PS queue model.
		float utilization = arrivalRate*servTime / numServers;
		// Processor-sharing response time servTime/(1-u); at u = 0.5 it doubles servTime.
		// Saturation gives MAX_VALUE, so the measured respTime wins below.
		if (utilization<1) {
			// above is arrival rate per server
			adjRespTime = servTime/(1-utilization);
		} else {
			adjRespTime = Float.MAX_VALUE;
		}

		// number of servers implied by VR and queueFraction 
		// normally should be more or equal, but may not be, then set resp time = adj_resp_time
		adjRespTime = Math.min(respTime, adjRespTime);
        
		return adjRespTime;
	}
	
	/** 
	 * Compute an upper bound on the total number of customers.
	 **/
	public int computeMaxPopulation(float adjRespTime) {
		// compute number of customers in the system based on resp time
		systemCustomers = (int) Math.ceil(arrivalRate*adjRespTime);
		
		if (systemCustomers>UPPER_BOUND_MAX_CUSTOMERS) {
			// Callers treat any negative value as the stop signal.
			return -1; // signals stop and use upper bound as maxNumCustomers
		}
		// Twice the estimated customers, kept within 300..1000; 50 customers give 300, 400 give
		// 800.
		return Math.min(Math.max(2*systemCustomers, LOWER_BOUND_MAX_CUSTOMERS), UPPER_BOUND_MAX_CUSTOMERS);
	}
	

	/**
	 * Determines the predicted performance for a given population size.
	 * Solves the queueing network model.
	 */
	public Prediction predictPerformance(int candidatePopulation, float candidateThinkTime, float perfTarget) {
		float candidatePerf = 0.0F;
		float candidateTput = 0.0F;
		double candidateDiff;
		double solverTput, solverResp;

		int tempPopulation = candidatePopulation;	

		// get solution based on candidate think time (captured in implementation of the model)
		SingleClosedQN qStation = (new CQNAnalyzer(useMVA, vpr)).analyze(tempPopulation, candidateThinkTime, 
										servTime, numServers, true, queueFraction);
		solverResp = qStation.getSystemResponseTime();
	
			if (isRespTimeGoal) { // resp time
				candidatePerf = (float) solverResp;
			} else { // variance resp time
				float[] tempVarResp = qStation.getVariance(new float[]{servTimeVariance});
				candidatePerf = (tempVarResp==null) ? 0.0F : tempVarResp[0];
			}

			solverTput = qStation.getThroughput(); 
			candidateTput = (float) solverTput;					
		
			// Relative error; a zero target makes this infinite or NaN.
			candidateDiff = (candidatePerf - perfTarget)/perfTarget;		

			// Zero arrival rate reports no throughput error rather than dividing by zero.
			double diff0 = (arrivalRate>0) ? (candidateTput - arrivalRate)/arrivalRate : 0.0;	// rel error in throughput
			double diff1 = candidateDiff; // rel error in resp time or var
			
			Prediction candidateSolution;
			if (isRespTimeGoal) {
				candidateSolution = new Prediction(tempPopulation, candidateThinkTime, candidatePerf, candidateTput, diff1, diff0);
			} else {
				candidateSolution = new Prediction(tempPopulation, candidateThinkTime, 
						(float) solverResp, candidateTput, diff1, diff0);
				candidateSolution.setVarRespTime(candidatePerf);
			}
			
			return candidateSolution;
	}
	
	public abstract Prediction estimate();		
	

	public Prediction adjustThinkTime(Prediction rawEstPrediction, float perfTarget) {
		if (!isAdjustThinkTime) return rawEstPrediction;
		
		float estimateZ = rawEstPrediction.thinkTime;
		float metric = rawEstPrediction.respTime; //actual metric before adjustment
		int adjPopulation = rawEstPrediction.population;
		// Moves the excess of the model response time over the adjusted one into think time,
		// keeping population fixed.
		float adjZ = estimateZ + (metric-adjustedRespTime); // adjustment
		if (adjZ<0) adjZ = 0.0F;  // tradeoff significant case and no adjust 
		
		// convert to prediction object
		Prediction adjRawEstPrediction = predictPerformance(adjPopulation, adjZ, perfTarget);

		return adjRawEstPrediction;
	}
	

	/**
	 * Adjust the think time to capture slow moving variation in the workload.
	 */
	public float smoothPrediction(float nextEstimateZ, float k1) {
		float sdata = nextEstimateZ;
		// A negative estimate falls back to the point think time.
		if (sdata<0.0) {
			sdata = pointPrediction.thinkTime;
		}
		// Exponential smoothing: k1 0.25, new Z 8, point Z 4 gives 5.
		float smoothZ = k1*sdata + pointPrediction.thinkTime*(1-k1);
		
		// solve queueing network for smoothed think time 
		int smoothPopulation = Math.max(Math.round(arrivalRate*(smoothZ+adjustedRespTime)), 1);	
		// Uses UPPER_BOUND_MAX_CUSTOMERS when maxPopulation is not positive.
		smoothPopulation = Math.min(smoothPopulation, (maxPopulation>0) ? maxPopulation : UPPER_BOUND_MAX_CUSTOMERS);
		Prediction smoothPrediction = predictPerformance(smoothPopulation, smoothZ, performanceTarget);

		Prediction adjSmoothPrediction = adjustThinkTime(smoothPrediction, performanceTarget);
		
		// Replaces the point prediction as the reported solution.
		predictedSolution = adjSmoothPrediction;
		
		return smoothZ;
	}
	
	public int getPredPopulation() {
		if (predictedSolution!=null) {
			return predictedSolution.population;
		} else {
			return 1; // default value
		}
	}
	
	public float getPredThinkTime() {
		if (predictedSolution!=null) {
			return predictedSolution.thinkTime;
		} else {
			return 0.0F; // default value
		}
	}	

	public float[] getModelError() {
		float[] errVars = new float[2]; // filled with 0's if there is no prediction
		
		if (predictedSolution!=null) {		
			errVars[0] = (float) predictedSolution.errorPerf;
			errVars[1] = (float) predictedSolution.errorTput;
		}
		return errVars;		
	} 
	
	// ----- Getters and setters --------
	
	/** Set internals necessary for logging debugger messages. */
	public void setlLogging(Logger detailLogger, String eid) {
		this.detailLogger = detailLogger;
		this.eid = eid;
	}
	
	// ----- Model parameters -----
	public void setParms(boolean isRespTimeGoal, boolean useMVA, float vpr) {
		this.isRespTimeGoal = isRespTimeGoal;
		this.useMVA = useMVA;	
		this.vpr = vpr;
	}
    
	// ---- Everything string --------------------

	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		// general knowledge estimator
		String shortName = this.getClass().getName(); 
		int i = shortName.lastIndexOf(".");
		shortName = this.getClass().getName().substring(i+1);
		sb.append("Estimator: ");
		sb.append("name" + "=" + shortName);
		// general parameters
		sb.append(", utilization=" + utilization);
		sb.append(", queueFraction=" + queueFraction);
		sb.append(", systemCustomers=" + systemCustomers);
		sb.append(", maxNumServers=" + maxNumServers);
		sb.append(", adjustedRespTime=" + adjustedRespTime);
		sb.append(", maxPopulation=" + maxPopulation);
		sb.append(", performanceTarget=" + performanceTarget);
		sb.append(", LB_MAX_CUST=" + LOWER_BOUND_MAX_CUSTOMERS);
		sb.append(", UB_MAX_CUST=" + UPPER_BOUND_MAX_CUSTOMERS);
		sb.append(", isAdjustTT=" + isAdjustThinkTime);
		sb.append("\n");
		
		// point estimate (solution)
		sb.append("PointPrediction: ");
		sb.append(pointPrediction);
		return sb.toString();
	}
	
	public String finalPrediction() {
		StringBuffer sb = new StringBuffer();
		sb.append("FinalPrediction: ");
		if (predictedSolution!=null) {
			sb.append("predictedPopulation" + "=" + predictedSolution.population);
			sb.append(", predictedThinkTime" + "=" + predictedSolution.thinkTime);
			sb.append(", predictedRespTime" + "=" + predictedSolution.respTime);
			sb.append(", predictedThrouhput" + "=" + predictedSolution.tput);
			sb.append(", ErrorPerf" + "=" + predictedSolution.errorPerf);
		}
		return sb.toString();
	}

	public String getReturnCondition() {
		return returnCondition;
	}


	public float getQueueFraction() {
		return queueFraction;
	}
}
