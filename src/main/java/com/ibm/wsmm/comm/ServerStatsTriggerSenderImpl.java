/*
 * Posts statistics triggers, building for each message the topic of its target server so that the
 * ServerStatsTriggerReceiverImpl for that server receives it.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.ServerStatsTrigger;

public class ServerStatsTriggerSenderImpl implements ServerStatsTriggerSender {

	private final WsmmConfigBase cfgBase;
	private final int commLevel;
	private final CommAdapter commAdapter;

	private final Logger logger;

	public ServerStatsTriggerSenderImpl(WsmmConfigBase cfgBase, WsmmAdapter adapter) {
		this.cfgBase = cfgBase;
		commAdapter = adapter.getCommAdapter();
		commLevel = this.cfgBase.getCommLevel();
		logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
	}

	public void shutdown() {
	}

	public synchronized void sendStats(ServerStatsTrigger statMsg) {
		// For level 6 and cell c1, node n1 and server s1, the topic is sst/6/c1/n1:s1.
		String topic2 = "sst/" + commLevel + '/' + statMsg.targetXdCell + '/' + statMsg.targetXdNode + ':' + statMsg.targetXdServer;
		try {
			commAdapter.doPostSubtopic(topic2, statMsg.gwId, null, statMsg);
		} catch (Exception exp) {
			// Send failures are logged with the message and never thrown to the caller.
			logger.error("WCORE_GENLERR", new Object[] { statMsg, WsmmUtils.fmt(exp) });
		}
	}

}
