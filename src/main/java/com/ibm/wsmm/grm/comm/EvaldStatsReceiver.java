/*
 * Receiver contract: its Client consumes EvaldStats messages, and shutdown ends reception.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.EvaldStats;

public interface EvaldStatsReceiver {

	interface Client {
		void consume(EvaldStats msg);
	}

	void shutdown();
	
}
