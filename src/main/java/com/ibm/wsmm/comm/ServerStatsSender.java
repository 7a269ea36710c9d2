package com.ibm.wsmm.comm;

import com.ibm.wsmm.grm.comm.WsmmSender;
import com.ibm.wsmm.rqm.ServerStats;

/**
 * It can emit statistics for a DD server.
 */
public interface ServerStatsSender extends WsmmSender {

	/**
	 * Takes no action in the implementation shown.
	 */
	void shutdown();

	/** It emits the stats for the corresponding flow. */
	public void sendStats(ServerStats stats);

}
