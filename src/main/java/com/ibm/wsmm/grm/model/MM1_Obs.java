/*
 * Fits the M/M/1 service rate mu so that the model's response time matches the one observed under
 * the last allocation, at the observed arrival rate per seat.
 */
package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.LoggerFactory;

public class MM1_Obs extends OpenObs {


	public MM1_Obs(GRMConfig grmConfig, String className, String memberName, GatewayData gatewayData, String resourceName, LoggerFactory loggerFactory) {
		super(grmConfig, className, memberName, gatewayData, resourceName, loggerFactory);
	}

	protected void trainOpenModel() {

		mu = muReference;
		int seatsOwned = getPrevAlloc();
		float observedRT = statsData.getRespTimeAverageSansTimeouts(); 

		// Without a measured time or owned seats nothing can be fitted, so mu is made effectively
		// infinite.
		if (observedRT == 0 || seatsOwned == 0) {
			mu = Float.MAX_VALUE;
			return;
		}
		else if (lambda == 0) {
			mu = 1.0f / observedRT;
		}
		else {
			float lambdaPerSeat = lambda/seatsOwned/virtualToPhysicalRatio;
			float target;
			if (statsData.isRespTimeGoal()) {
				target = observedRT;
			}
			else {
				// For a non-average goal, the standard deviation (square root of the variance)
				// replaces the mean as the time to match.
				target = (float) Math.pow(statsData.getRespTimeVariance(), 0.5);
			}
			mu = lambdaPerSeat + 1.0f / target;
		}

	}

	public String getQueueType() {
		return "MM1";
	}

}
