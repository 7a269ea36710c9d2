/*
 * Contract for sending EvaldStats messages and shutting the sender down.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.EvaldStats;

public interface EvaldStatsSender extends WsmmSender {

	void shutdown();

	void send(final EvaldStats msg);

}
