/*
 * Contract for publishing CapacityMessage objects and shutting the sender down.
 */
package com.ibm.wsmm.grm.comm;

public interface CapacitySender extends WsmmSender {
	void shutdown();

	void sendCapacityAndFqConfig(final CapacityMessage cm);
	
}
