package com.ibm.wsmm.comm;

import com.ibm.wsmm.grm.comm.WsmmSender;
import com.ibm.wsmm.rqm.ServerStatsTrigger;

/**
 * Instances of this interface send statistics generation triggers to
 * the servers of a node, so the servers will send their statistics, even if
 * there is nothing new since their last sent statistics
 */
public interface ServerStatsTriggerSender extends WsmmSender {

	/**
	 * Takes no action in the implementation shown.
	 */
	public void shutdown();

	public void sendStats(ServerStatsTrigger statTrigMsg);

}
