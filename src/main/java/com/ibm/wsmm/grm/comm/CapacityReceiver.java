/*
 * Receiver contract: a nested Client consumes capacity messages, and shutdown stops receiving.
 */
package com.ibm.wsmm.grm.comm;

public interface CapacityReceiver {

	interface Client {
		void consumeSetCapacity(CapacityMessage cm);
	}

	void shutdown();
	
}
