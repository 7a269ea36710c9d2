package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.ServerOrphanStats;
import com.ibm.wsmm.rqm.ServerOrphanStatsSlow;

/**
 * Publishes per-server orphan statistics as two messages: a fast split part on topic F and a slow
 * part on topic S, which is posted only when it changes. Receivers match the two by generation.
 */
public class ServerOrphanStatsSenderImpl implements ServerOrphanStatsSender {

	/**
	 * Separates the node and server names in the flow key. ServerStatsSenderImpl uses it too, so
	 * changing it changes the keys on both topics.
	 */
	protected static final String nameDelim = "\\";

	private static class Lock {
	}

	private final CommAdapter commAdapter;
	private final String topicF;
	private final String topicS;

	private final Logger logger;

	// lock for both datPerFlow and all FlowDat objects within

	private final Object subslock = new Lock();

	private static class FlowData {
		private ServerOrphanStatsSlow lastSlow = null;
	}

	private final java.util.HashMap<String, FlowData> datPerFlow = new java.util.HashMap<String, FlowData>();

	public ServerOrphanStatsSenderImpl(WsmmConfigBase cfgBase) {
		WsmmAdapter adapter = cfgBase.getAdapter();
		logger = adapter.getLoggerFactory().register(ServerOrphanStatsSenderImpl.class, "WSMM", "com.ibm.wsmm.nls.Messages");

		commAdapter = adapter.getCommAdapter();
		int commLevel = cfgBase.getCommLevel();
		// Built from the communication level and the cell name, so a receiver must build the same
		// suffix to see these messages.
		String topicSuffix = "sostats/" + commLevel + '/' + adapter.getCellName();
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

	public synchronized void sendStats(ServerOrphanStats orphStats) {
		ServerOrphanStatsSlow slow = orphStats.slow;
		String flowKey = slow.nodeName + nameDelim + slow.serverName;

		FlowData dat;
		// The method is already synchronized, so this lock only matters if the map is reached from
		// elsewhere.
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
			ServerOrphanStatsSlow slow2Send;
			// When the slow part is unchanged, the fast part carries the old generation and
			// nothing is posted on S, so receivers keep the slow part they already have.
			if (dat.lastSlow != null && dat.lastSlow.equals(slow)) {
				orphStats.slowGeneration = dat.lastSlow.generation;
				slow2Send = null; // Skip it
				if (logger.isDebugEnabled()) {
					logger.debug("For " + flowKey + ", re-used slow " + dat.lastSlow);
				}
			} else {
				// The generation starts from qStatsEndTime. If that equals the last generation but
				// the data differs, it is bumped by one. For example, a last generation of 1000
				// with new data at end time 1000 gives 1001.
				long newGen = orphStats.qStatsEndTime;
				if (dat.lastSlow != null && dat.lastSlow.generation == newGen) {
					// Equal generation with different data: advance one
					// step so the generation still tells them apart.
					newGen++;
				}
				slow2Send = slow;

				slow.generation = newGen;
				orphStats.slowGeneration = newGen;

				// S is posted before F, so a receiver usually has the matching slow part when the
				// fast part arrives.
				commAdapter.doPostSubtopic(topicS, flowKey, slow2Send);

				// This is recorded only after a successful post, so a failed post is retried on
				// the next call.
				dat.lastSlow = slow2Send;
				if (logger.isDebugEnabled()) {
					logger.debug("For " + flowKey + ", posted new slow " + slow2Send);
				}
			}

			boolean debugEnabled = logger.isDebugEnabled();
			// The last argument is false only when debug logging is on.
			commAdapter.doPostSubtopic(topicF, flowKey, orphStats, !debugEnabled);
			if (debugEnabled) {
				logger.debug("For " + flowKey + ", posted split " + orphStats);
			}
		} catch (Exception exp) {
			// Failures are logged and not rethrown, so one failed send does not stop later ones.
			logger.error("SSS_SendFailed", WsmmUtils.fmt(exp));
		}
	}

}
