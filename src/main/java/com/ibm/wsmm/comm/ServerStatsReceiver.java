package com.ibm.wsmm.comm;

import com.ibm.wsmm.rqm.ServerStats;

/**
 * Instances of this interface receive server statistics.
 */
public interface ServerStatsReceiver {

	/**
	 * Gets the combined statistics together with the gateway id taken from the slow part.
	 */
	public interface Client {
		void consumeStats(String gwId, ServerStats statsMsg);
	}

	/**
	 * Shut down, unsubscribe.
	 */
	public void shutdown();

}
