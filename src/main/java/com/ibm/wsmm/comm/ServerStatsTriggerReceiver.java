package com.ibm.wsmm.comm;

import com.ibm.wsmm.rqm.ServerStatsTrigger;

/**
 * Instances of this interface receive server statistics triggers.
 */
public interface ServerStatsTriggerReceiver {

	/**
	 * Called once for each trigger received.
	 */
	public interface Client {
		void consumeStats(ServerStatsTrigger statsTrigger);
	}

	public void shutdown();
}
