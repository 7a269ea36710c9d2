/*
 * Open multi-server queue model whose fitted lambda and mu come from an MMK_Obs. It searches seat
 * counts with QueueModel until the average or percentile response time meets the threshold, and it
 * predicts only the average response time for a given count.
 */
package com.ibm.wsmm.grm.model;

import com.ibm.wsmm.grm.GatewayData;
import com.ibm.wsmm.grm.optimizer.QueueModel;
import com.ibm.wsmm.grm.parsers.GRMConfig;
import com.ibm.wsmm.log.LoggerFactory;

public class MMK_Model extends OpenModel {


	public MMK_Model(GRMConfig grmConfig, String className, String memberName, GatewayData gatewayData, String resourceName, LoggerFactory loggerFactory)  {
		super(new MMK_Obs(grmConfig, className, memberName, gatewayData, resourceName, loggerFactory), grmConfig, className, memberName, gatewayData, resourceName, loggerFactory);
	}

	public String getQueueType() {
		return "MMK";
	}

	/*
	 * Smallest number of servers whose response time meets the threshold; returns
	 * MAX_SEATS_SANITY_CHECK + 1 if none up to that bound does.
	 */
	private int EffectiveNumServers(float threshold, float mu, float lambda) {
		
		int MAX_SEATS_SANITY_CHECK = 1000; // Upper bound on the number of servers tried.
		float rt;
		QueueModel qm;
		int k = 1;
		while (k <= MAX_SEATS_SANITY_CHECK) {
			qm = new QueueModel(lambda, mu, k);
			if (obs.goalIsAverage) {
				rt = qm.getAverageResponseTime();
			}
			else {
				rt = qm.getPercentile(obs.rtTarget);
			}
			// Written as a negation so that a NaN response time also counts as a miss and k keeps
			// growing; if no k up to the bound passes, the loop exits with k at 1001.
			if (!(threshold >= rt)) {
				k++;
			}
			else {
				break;
			}
		}
		return k;
	}
	 


	public int computeMHat() {

		if (obs.lambda == 0) {
			mHat = 0;
		}
		else if (obs.goalIsAverage) {
			// Even unlimited servers cannot bring the mean below the service time 1/mu, so no
			// count qualifies and the maximum is returned.
			if (obs.threshold < 1.0f/obs.mu) {
				mHat = Integer.MAX_VALUE;
			}
			else {
				mHat = EffectiveNumServers(obs.threshold, obs.mu, obs.lambda);
			}
		}
		else {
			if (obs.threshold == 0) {
				mHat = Integer.MAX_VALUE;
			}
			else {
				mHat = EffectiveNumServers(obs.threshold, obs.mu, obs.lambda);
			}
		}
		return mHat;
	}

	protected void trainOpenModel() {}

	public float getRTOpenModel(int m) {
		QueueModel qm = new QueueModel(obs.lambda, obs.mu, m);
		predictedRespTime = qm.getAverageResponseTime();
		return predictedRespTime;
	}

}
