/*
 * Open single-server queue model whose fitted lambda and mu come from an MM1_Obs built in the
 * constructor. It turns them into a seat count that meets the goal and predicts response time for
 * a given count.
 */
package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.LoggerFactory;

public class MM1_Model extends OpenModel {


	public MM1_Model(GRMConfig grmConfig, String className, String memberName, GatewayData gatewayData, String resourceName, LoggerFactory loggerFactory)  {
		super(new MM1_Obs(grmConfig, className, memberName, gatewayData, resourceName, loggerFactory), grmConfig, className, memberName, gatewayData, resourceName, loggerFactory);
	}

	public int computeMHat() {

		if (obs.lambda == 0) {
			mHat = 0;
		}
		else if (obs.goalIsAverage) {
			if (obs.threshold < 1.0f/obs.mu) {
				mHat = Integer.MAX_VALUE;
			}
			else {
				// Inverts the M/M/1 mean 1/(mu - lambda/seats): with lambda 8, mu 2, threshold 1
				// and ratio 1, the denominator is 1, so 8 seats, and getRTOpenModel(8) returns
				// exactly 1.
				mHat = (int) Math.ceil(obs.virtualToPhysicalRatio * obs.lambda  / (obs.mu - 1.0f/obs.threshold));
			}
		}
		else {
			// No finite seat count is reported when rtTarget is 0 or the per-seat capacity term is
			// not positive.
			if (obs.rtTarget == 0 || obs.mu + Math.log(obs.threshold)/obs.rtTarget <= 0) {
				mHat = Integer.MAX_VALUE;
			}
			else {
				mHat = (int) Math.ceil((obs.virtualToPhysicalRatio * obs.lambda) / (obs.mu + Math.log(obs.threshold)/obs.rtTarget));
			}
		}
		return mHat;
	}

	protected void trainOpenModel() {}

	public float getRTOpenModel(int m) {
		// Saturated queue: the seats cannot keep up with the arrival rate.
		if ((m / obs.virtualToPhysicalRatio) <= obs.lambda / obs.mu) {
			predictedRespTime = Float.MAX_VALUE;
		}
		else {
			predictedRespTime = 1.0f / (obs.mu - (obs.lambda / (m/obs.virtualToPhysicalRatio)));
		}
		return predictedRespTime;
	}

}
