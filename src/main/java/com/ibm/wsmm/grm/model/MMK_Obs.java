/*
 * Fits mu of an M/M/k queue, with k the seats owned in the last allocation, by bisecting on
 * utilization. The aim is for QueueModel to reproduce the observed mean response time or the
 * variance, depending on the goal type.
 */
package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.optimizer.QueueModel;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.LoggerFactory;

public class MMK_Obs extends OpenObs {


	public MMK_Obs(GRMConfig grmConfig, String className, String memberName, GatewayData gatewayData, String resourceName, LoggerFactory loggerFactory) {
		super(grmConfig, className, memberName, gatewayData, resourceName, loggerFactory);
	}

	protected void trainOpenModel() {

		int maxIterations = 100;
		float overallTolerance = 0.000001f;
		int iterations = 0;
		float T;
		float candidateMu = 0;
		QueueModel qm;
		mu = muReference;
		int seatsOwned = getPrevAlloc();
		float observedRT = statsData.getRespTimeAverageSansTimeouts(); 

		
		if (observedRT == 0 || seatsOwned == 0) {
			mu = Float.MAX_VALUE;
			return;
		}
		else if (lambda == 0) {
			mu = 1.0f / observedRT;
		}
		else {
			
			// The response time (or variance) given lambda, candidateMu and seatsOwned.
			float rt;

			// Brackets on the per-seat utilization; mu is derived from it.
			float x1 = 0;
			float x2 = 1;
			float x;
			
			if (statsData.isRespTimeGoal()) {
				T = observedRT;
			}
			else {
				T = statsData.getRespTimeVariance();
			}
			if (T <= 0.0f) {
				mu = Float.MAX_VALUE;
				return;
			}

			// Bisection on utilization until the model matches the observed target.
			boolean unSolved = true;
			while (iterations < maxIterations && unSolved) {
				iterations++;
				x = (x1 + x2)/2;
				// Utilization x sets mu = lambda/(x*seats); for example, lambda 4, 2 seats and the
				// first x of 0.5 give mu 4. A larger x gives a smaller mu and a longer modeled
				// time, so a model slower than T moves the upper bracket down.
				candidateMu = lambda / (x * seatsOwned);
				qm = new QueueModel(lambda, candidateMu, seatsOwned);
				if (statsData.isRespTimeGoal()) {
					rt = qm.getAverageResponseTime();
				}
				else {
					rt = qm.getVariance();
				}
				if ((Math.abs(T - rt)/T) < overallTolerance) {
					unSolved = false;
				}
				else if (T < rt) {
					x2 = x;
				}
				else {
					x1 = x;
				}
			}
			// If 100 steps pass without a relative error under 1e-6, mu keeps muReference.
			if (!unSolved) {
				mu = candidateMu;
			}
		}
	}

	public String getQueueType() {
		return "MMK";
	}

}
