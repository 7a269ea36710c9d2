/*
 * Contract for publishing AlphaMessage objects and shutting the sender down.
 */
package com.ibm.wsmm.grm.comm;

public interface AlphaSender extends WsmmSender {
	void shutdown();

	void sendAlphas(final AlphaMessage am);

}
