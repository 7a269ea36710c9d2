package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.ServerStats;
import com.ibm.wsmm.rqm.ServerStatsSlow;

/**
 * Implementation class.
 */
public class ServerStatsReceiverImpl implements ServerStatsReceiver {

	private final CommAdapter commAdapter;
	private final String topicF;
	private final String topicS;

	private static class Lock {
	}

	private final Object lock = new Lock();

	/**
	 * Per-flow state used to pair fast parts with slow parts. Every access is guarded by lock.
	 */
	private static class FlowData {
		/**
		 * It keeps the slow stats object (of that node-server) that corresponds
		 * to the generation of the split stats. Useful when receiving the split
		 * stats to assign the slow object.
		 */
		private ServerStatsSlow lastSlow = null;
		/**
		 * It contains a split stats object until it is returned to the caller
		 * after being combined with the corresponding slow statistics. It is
		 * used in initial steps to keep the split stats object until the slow
		 * stats (with the right generation number) is available. For this
		 * reason it is set to null when it is no longer needed.
		 */
		private ServerStats bufFast = null;
		/**
		 * For the diff computation - What it was on previous interval
		 */
		private ServerStats prevFast = null;

		// TBD - would it be better, if successive diffs overlapped by 1?
		public void pass(Logger logger, Client client, ServerStats ans) {
			// The first delivery for a flow is cumulative; later ones are differences from the
			// previous cumulative value.
			ServerStats delta;
			if (prevFast != null) {
				delta = ans.diff(prevFast);
				if (logger.isDebugEnabled()) {
					logger.debug("Delivering difference " + delta);
				}
			} else {
				delta = ans; // conveying to the client that there is
				// no history
				if (logger.isDebugEnabled()) {
					logger.debug("No history, delivering cumulative " + delta);
				}
			}

			// The full cumulative value is stored, not the difference, so the next diff is taken
			// from the raw previous value.
			prevFast = ans;
			ServerStatsSlow ss = delta.slow;
			String gwId = ss.gwId;
			client.consumeStats(gwId, delta);
		}
	}

	/**
	 * The hash map keeps the FlowData objects of each flow (only for used
	 * flows).
	 */

	private final java.util.HashMap<String, FlowData> datPerFlow;
	private final Logger logger;

	CommSubscriber subF;
	CommSubscriber subS;

	public ServerStatsReceiverImpl(final WsmmAdapter adapter, final Client client, final WsmmConfigBase cfgBase, String summaryText) {
		logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
		datPerFlow = new java.util.HashMap<String, FlowData>();

		commAdapter = adapter.getCommAdapter();
		int commLevel = cfgBase.getCommLevel();
		String topicSuffix = "srstats/" + commLevel + '/' + adapter.getCellName();
		topicF = "F" + topicSuffix;
		topicS = "S" + topicSuffix;
		// Fast-part handler. A part whose slowGeneration does not match the held slow part is
		// buffered, replacing any earlier buffered one. It returns false when buffered and true
		// when delivered.
		subF = new CommSubscriberThatLogs() {
			public boolean consumeMaybeLog(String key, long deliverySeq, String subtopic, Object objFast) {
				synchronized (lock) {
					ServerStats split = (ServerStats) objFast;
					FlowData dat = getFlowData(key);
					if (dat.lastSlow == null || dat.lastSlow.generation != split.slowGeneration) {
						dat.bufFast = split;
						if (logger.isDebugEnabled()) {
							logger.debug("For " + key + ", buffered ServerStats(fast) with sgen=" + split.slowGeneration + ", curSloGen=" + (dat.lastSlow != null ? ("" + dat.lastSlow.generation) : "none"));
						}
						return false;
					} else {
						// The shared slow object is attached to this fast part.
						split.slow = dat.lastSlow;
						if (logger.isDebugEnabled()) {
							logger.debug("For " + key + ", received split " + split);
						}

						dat.pass(logger, client, split);

						dat.bufFast = null;
						return true;
					}
				}
			}

			public java.lang.String toString() {
				return "ServerStatsReceiver.F[" + summaryText + "](" + NodeStatsReceiverImpl.dump(client) + ")";
			}
		};

		// Slow-part handler. It always replaces lastSlow, then delivers a buffered fast part if
		// its generation now matches.
		subS = new CommSubscriberPlain() {
			public void consume(String key, long deliverySeq, String subtopic, Object objSlow) {
				ServerStatsSlow slow = (ServerStatsSlow) objSlow;

				synchronized (lock) {
					FlowData dat = getFlowData(key);
					dat.lastSlow = slow;
					if (dat.bufFast != null && dat.lastSlow.generation == dat.bufFast.slowGeneration) {
						ServerStats split = dat.bufFast;
						split.slow = dat.lastSlow;
						if (logger.isDebugEnabled()) {
							logger.debug("For " + key + ", belatedly composed " + split);
						}
						dat.pass(logger, client, split);
						dat.bufFast = null;
					}
				}
			}

			public java.lang.String toString() {
				return "ServerStatsReceiver.S[" + summaryText + "](" + NodeStatsReceiverImpl.dump(client) + ")";
			}
		};

		// F and S are subscribed separately, so their messages may arrive in either order. The
		// buffering above handles both orders.
		commAdapter.subscribeAllSubtopics(topicF, null, subF);
		commAdapter.subscribeAllSubtopics(topicS, null, subS);

		logger.debug("ServerStatsReceiver subscribed to to all subtopics of " + topicF);
	}

	private FlowData getFlowData(String fullTicket) {
		// The first character of the key is dropped, so keys that differ only in that character
		// share one FlowData. This assumes a non-empty key.
		String rqmFlowkey = fullTicket.substring(1);
		FlowData dat = datPerFlow.get(rqmFlowkey);
		if (dat == null) {
			dat = new FlowData();
			datPerFlow.put(rqmFlowkey, dat);
			if (logger.isDebugEnabled()) {
				logger.debug("Creating ServerStatsSenderImpl.FlowData for " + fullTicket);
			}
		}
		return dat;
	}

	public void shutdown() {
		commAdapter.unubscribeAllSubtopics(topicF, subF);
		commAdapter.unubscribeAllSubtopics(topicS, subS);
	}

}
