/*
 * Publishes each server's statistics as two messages: the slow part on the S topic, only when it
 * differs from the last one posted for that node-server flow, and the whole stats object on the F
 * topic on every call. A per-flow record of the last posted slow part, and a generation number
 * written into both parts, let ServerStatsReceiverImpl join them again.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.ServerStats;
import com.ibm.wsmm.rqm.ServerStatsSlow;

public class ServerStatsSenderImpl implements ServerStatsSender {

	private final String rqmId;
	private final CommAdapter commAdapter;
	private final String topicF;
	private final String topicS;

	private static class Lock {
	}

	private final Logger logger;

	// lock for both datPerFlow and all FlowDat objects within

	private final Object subslock = new Lock();

	private static class FlowData {
		private ServerStatsSlow lastSlow = null;
	}

	private final java.util.HashMap<String, FlowData> datPerFlow;

	public ServerStatsSenderImpl(String rqmId, WsmmConfigBase cfgBase) {
		datPerFlow = new java.util.HashMap<String, FlowData>();

		this.rqmId = rqmId;
		WsmmAdapter adapter = cfgBase.getAdapter();
		logger = adapter.getLoggerFactory().register(ServerStatsSenderImpl.class, "WSMM", "com.ibm.wsmm.nls.Messages");

		commAdapter = adapter.getCommAdapter();
		int commLevel = cfgBase.getCommLevel();
		// For comm level 6 in cell c1 the topics become Fsrstats/6/c1 and Ssrstats/6/c1, the same
		// names ServerStatsReceiverImpl subscribes to.
		String topicSuffix = "srstats/" + commLevel + '/' + cfgBase.getAdapter().getCellName();
		topicF = "F" + topicSuffix;
		topicS = "S" + topicSuffix;
	}

	public void shutdown() {
	}

	/**
	 * Sends the server statistics to the topic of the flow. The
	 * split statistics is sent always; the slow statistics only if it
	 * differs from the latest slow statistics sent under this topic.
	 */
	public synchronized void sendStats(ServerStats stats) {
		ServerStatsSlow slow = stats.slow;
		// The rqm id, node and server are joined with a backslash, so each node-server pair keeps
		// its own slow-change history.
		String flowKey = rqmId + ServerOrphanStatsSenderImpl.nameDelim + slow.nodeName + ServerOrphanStatsSenderImpl.nameDelim + slow.serverName;

		FlowData dat;
		synchronized (subslock) {
			dat = datPerFlow.get(flowKey);
			if (dat == null) {
				dat = new FlowData();
				datPerFlow.put(flowKey, dat);
				if (logger.isDebugEnabled()) {
					logger.debug("Creating ServerStatsSenderImpl.FlowData for " + flowKey);
				}
			}
		}
		try {
			ServerStatsSlow slow2Send;
			// Unchanged slow data is not posted again; the fast message only carries the
			// generation already published, so the receiver uses the slow part it already has.
			if (dat.lastSlow != null && dat.lastSlow.equals(slow)) {
				stats.slowGeneration = dat.lastSlow.generation;
				slow2Send = null; // Skip it
				if (logger.isDebugEnabled()) {
					logger.debug("For " + flowKey + ", re-used slow " + dat.lastSlow);
				}
			} else {
				// The interval end time is the generation; if it equals the previous generation
				// while the data differs, 1000 becomes 1001, so the receiver cannot join the fast
				// part to the old slow data.
				long newGen = stats.qStatsEndTime;
				if (dat.lastSlow != null && dat.lastSlow.generation == newGen) {
					// Equal generation with different data: advance one
					// step so the generation still tells them apart.
					newGen++;
				}
				slow2Send = slow;

				slow.generation = newGen;
				stats.slowGeneration = newGen;

				// The slow part goes out before the fast part; a fast part that still arrives
				// first is buffered by the receiver until its generation matches.
				commAdapter.doPostSubtopic(topicS, flowKey, slow2Send);

				dat.lastSlow = slow2Send;
				if (logger.isDebugEnabled()) {
					logger.debug("For " + flowKey + ", posted new slow " + slow2Send);
				}
			}

			boolean debugEnabled = logger.isDebugEnabled();
			commAdapter.doPostSubtopic(topicF, flowKey, stats, !debugEnabled);
			if (debugEnabled) {
				logger.debug("For " + flowKey + ", posted split " + stats);
			}
		} catch (Exception exp) {
			// Failures are only logged; if the slow post throws, lastSlow is not updated, so the
			// next call compares against the older record.
			logger.error("SSS_SendFailed", WsmmUtils.fmt(exp));
		}
	}

}
