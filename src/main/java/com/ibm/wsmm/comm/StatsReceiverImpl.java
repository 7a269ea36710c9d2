/*
 * Receives queue statistics and passes them to the client with their gwId. Whole QStats arrive on
 * one topic; when comm level is 6 and config asks for split stats, slow and fast parts also arrive
 * on two separate topics. Both handlers share per-flow state under one lock: whichever part
 * arrives second finds its partner there with matching generations, rebuilds the QStats and
 * delivers it.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.grm.comm.StatsReceiver;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.util.TR;
import com.ibm.wsspi.trace.TrContext;
import com.ibm.wsspi.trace.TrRecordState;

/**
 * Implementation class; can combine split messages if necessary.
 */
public class StatsReceiverImpl implements StatsReceiver {

	private final boolean split;
	private final CommAdapter commAdapter;
	private final String topicO;
	private final String topicF;
	private final String topicS;

	private static class Lock {
	}

	private final Logger logger;

	private final Object lock = new Lock();

	private static class FlowData {
		public QStatsSlow lastSlow = null;
		public QStatsFast lastFast = null;
	}

	/**
	 * The hash map keeps the FlowData objects (those of split topics only if
	 * config says so) of each flow (only for used flows).
	 */

	private final java.util.HashMap<String, FlowData> datPerFlow;

	CommSubscriber subO;
	CommSubscriber subS;
	CommSubscriber subF;

	public StatsReceiverImpl(final WsmmAdapter adapter, final Client client,
			final WsmmConfigBase cfgBase, String summaryText) {
		datPerFlow = new java.util.HashMap<String, FlowData>();
		logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");

		commAdapter = cfgBase.getAdapter().getCommAdapter();
		int commLevel = cfgBase.getCommLevel();
		// Any level other than 6 uses only the unsplit topic named by constellation id, so the
		// split subscribers are created but never subscribed.
		if (commLevel != 6) {
			split = false;
			topicO = "qstats/" + cfgBase.getAdapter().getConstellationId();
			topicF = null;
			topicS = null;
		} else {
			split = cfgBase.getShouldSplitStats();
			topicO = "qstats/" + commLevel + '/' + cfgBase.getAdapter().getCellName();
			if (split) {
				topicF = "F" + topicO;
				topicS = "S" + topicO;
			} else {
				topicF = null;
				topicS = null;
			}
		}
		// Whole statistics are passed on as they are, without touching per-flow state.
		subO = new CommSubscriberPlain() {
			public void consume(String tktKey, long deliverySeq, String subtopic, Object payload) {
				QStats qstats = (QStats) payload;
				client.consumeStats(qstats.gwId, qstats);
			}

			public java.lang.String toString() {
				return "StatsReceiver.O[" + summaryText + "](" + NodeStatsReceiverImpl.dump(client) + ")";
			}
		};
		subF = new CommSubscriberThatLogs() {
			public boolean consumeMaybeLog(String tktKey, long deliverySeq, String subtopic, Object payload) {
				QStatsFast nonslow = (QStatsFast) payload;
				synchronized (lock) {
					FlowData dat = getFlowData(tktKey);
					// The fast part is held back unless the cached slow part matches it in both
					// generation and high generation; only the latest held part is kept, so a
					// newer one replaces an older unmatched one.
					if (dat.lastSlow == null
							|| dat.lastSlow.generation != nonslow.slowGeneration
							|| dat.lastSlow.highGeneration != nonslow.slowHighGeneration) {
						dat.lastFast = nonslow;
						if (logger.isDebugEnabled()) {
							logger.debug("For " + tktKey + ", buffered QStats with shigen=" + nonslow.slowHighGeneration + ", slogen=" + nonslow.slowGeneration
									+ (dat.lastSlow != null ? (", curShiGen=" + dat.lastSlow.highGeneration + ", curSloGen=" + dat.lastSlow.generation) : ""));
						}
						return false;
					}

					QStats ans = new QStats(dat.lastSlow, nonslow);

					if (logger.isDebugEnabled()) {
						logger.debug("For " + tktKey + ", received split " + ans);
					}

					// The trace record is written only when beginRecord returns a state, but the
					// context is released either way.
					TrContext trc = TR.obtainContext();
					TrRecordState trrs = trc.beginRecord(TR.qstat);
					if (trrs != null) {
						ans.trace(trc);
						trc.endRecord(trrs);
					}
					trc.release(true, true);

					client.consumeStats(ans.gwId, ans);

					// Clearing only the held fast part keeps lastSlow, so later fast parts with
					// the same generations are joined at once without waiting for another slow
					// message.
					dat.lastFast = null; // the FlowData object remains
					return true;
				}
			}

			public java.lang.String toString() {
				return "StatsReceiver.F[" + summaryText + "](" + NodeStatsReceiverImpl.dump(client) + ")";
			}
		};

		subS = new CommSubscriberPlain() {
			public void consume(String tktKey, long deliverySeq, String subtopic, Object payload) {
				QStatsSlow slow = (QStatsSlow) payload;
				synchronized (lock) {
					FlowData dat = getFlowData(tktKey);
					// The new slow part always replaces the cached one; a held fast part is then
					// delivered only if both of its generations match.
					dat.lastSlow = slow;
					if (dat.lastFast != null
							&& dat.lastFast.slowGeneration == dat.lastSlow.generation
							&& dat.lastFast.slowHighGeneration == dat.lastSlow.highGeneration) {
						QStats ans = new QStats(dat.lastSlow, dat.lastFast);
						if (logger.isDebugEnabled()) {
							logger.debug("For " + tktKey + ", belatedly delivered split " + ans + ", slogen=" + dat.lastSlow.generation + ", shigen=" + dat.lastSlow.highGeneration);
						}
						client.consumeStats(ans.gwId, ans);
						dat.lastFast = null; // the FlowData object remains
					}
				}
			}

			public java.lang.String toString() {
				return "StatsReceiver.S[" + summaryText + "](" + NodeStatsReceiverImpl.dump(client) + ")";
			}
		};

		// The unsplit topic is always subscribed, so whole statistics are delivered even when
		// split topics are also in use.
		commAdapter.subscribeAllSubtopics(topicO, null, subO);
		if (split) {
			commAdapter.subscribeAllSubtopics(topicF, null, subF);
			commAdapter.subscribeAllSubtopics(topicS, null, subS);
		}
	}

	private FlowData getFlowData(String fullTicket) {
		// The first character of the key is dropped, so keys that differ only there share one
		// FlowData; callers hold the lock, and entries are never removed.
		String rqmFlowkey = fullTicket.substring(1);
		FlowData dat = datPerFlow.get(rqmFlowkey);
		if (dat == null) {
			dat = new FlowData();
			datPerFlow.put(rqmFlowkey, dat);
			if (logger.isDebugEnabled()) {
				logger.debug("Creating NodeStatsSenderImpl.FlowData for " + fullTicket);
			}
		}
		return dat;
	}

	public void shutdown() {
		commAdapter.unubscribeAllSubtopics(topicO, subO);
		// Split topics are unsubscribed only when the constructor subscribed them.
		if (split) {
			commAdapter.unubscribeAllSubtopics(topicF, subF);
			commAdapter.unubscribeAllSubtopics(topicS, subS);
		}
	}
}
