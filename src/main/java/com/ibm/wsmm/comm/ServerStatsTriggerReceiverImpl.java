/*
 * Subscribes one client to the statistics triggers addressed to a single server and hands each
 * trigger to it. The constructor picks either one given subtopic or all subtopics, and shutdown
 * undoes whichever subscription was made.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.rqm.ServerStatsTrigger;

/**
 * Implementation class.
 */
public class ServerStatsTriggerReceiverImpl implements ServerStatsTriggerReceiver {

	private final CommAdapter commAdapter;
	private final String subject;
	boolean subtopics;

	CommSubscriber sub;
	private final String bigName;

	public ServerStatsTriggerReceiverImpl(final WsmmAdapter adapter, final WsmmConfigBase cfgBase,
			final ServerStatsTriggerReceiver.Client client, String cell, String p_node, String p_server, String subtopic,
			String summaryText) {
		this.bigName = "SvrStTrgrRcvr(" + summaryText + ", " + cell + ", " + p_node + ", " + p_server + ", " + subtopic + ")";
		commAdapter = cfgBase.getAdapter().getCommAdapter();
		int commLevel = cfgBase.getCommLevel();
		// The subject uses the same sst/level/cell/node:server form that
		// ServerStatsTriggerSenderImpl builds from a trigger's target fields.
		subject = "sst/" + commLevel + '/' + cell + '/' + p_node + ':' + p_server;
		sub = new CommSubscriberPlain() {
			public void consume(String key, long deliverySeq, String topic, Object dat) {
				if (dat instanceof ServerStatsTrigger) {
					final ServerStatsTrigger stats = (ServerStatsTrigger) dat;
					client.consumeStats(stats);
				} else {
					// Payloads of any other type never reach the client.
					System.err.println(bigName + " received unexpected type of object: " + WsmmUtils.fmt(dat));
				}
			}

			public java.lang.String toString() {
				return bigName + "(" + NodeStatsReceiverImpl.dump(client) + ")";
			}
		};
		String[] subsubtpc = null;
		// A null subtopic means every subtopic; the flag records the choice so shutdown calls the
		// matching unsubscribe.
		if (subtopic != null) {
			commAdapter.subscribe(subject, subtopic, subsubtpc, sub);
			subtopics = false;
		} else {
			commAdapter.subscribeAllSubtopics(subject, subsubtpc, sub);
			subtopics = true;
		}
	}

	public void shutdown() {
		if (subtopics) {
			commAdapter.unubscribeAllSubtopics(subject, sub);
		} else {
			commAdapter.unsubscribe(subject, sub);
		}
	}
}
