/*
 * Subscribes to the topic named by TopicConfig.eStatsTopic and passes each EvaldStats payload to a
 * client. The constructor gives a MessagePuller a factory that opens an auto-acknowledging topic
 * session, starts the connection and returns a subscriber, and registers this object as the
 * listener. shutdown stops the puller.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.EvaldStats;
import com.ibm.wsmm.common.MessagePuller;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class EvaldStatsReceiverOld implements EvaldStatsReceiver, MessageListener {

	private final Logger logger;

	private final WsmmConfigBase cfgBase;
	private final EvaldStatsReceiver.Client client;
	private final String bigName;
	
	private final MessagePuller mp;
	
	public EvaldStatsReceiverOld(WsmmAdapter wa, final WsmmConfigBase cfgBase, EvaldStatsReceiver.Client clnt, String tgtName) {
		// Any throwable is rethrown unchanged via sneakyThrow, which keeps the constructor free of
		// a throws clause.
		try {
			this.cfgBase = cfgBase;
			this.logger = wa.getLoggerFactory().register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
			this.client = clnt;
			this.bigName = "EvaldStatsReceiver("+tgtName+")";
			mp = new MessagePuller(bigName, wa, new MessagePuller.MessageConsumerProducer() {
				public MessageConsumer getMessageConsumer() throws Exception {
					WsmmAdapter.CommSource cs = cfgBase.getCommSource();
					TopicConnection tc = cs.getTopicConnection();
					TopicSession sess = tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
					Topic dest = sess.createTopic(TopicConfig.eStatsTopic(cfgBase));
					
					if (logger.isDebugEnabled()) {
						logger.debug(bigName + " getting mode messages at " + dest);
					}
						
					tc.start();
					return sess.createSubscriber(dest);
				}
			}, this);
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}
	
	public void shutdown() {
		mp.shutdown();
	}
	
	public void onMessage(Message msg) {
		try {
			WsmmAdapter.CommSource cs = cfgBase.getCommSource();
			if (cs.wrapsObject(msg)) {
				// Every wrapped payload is treated as EvaldStats. Any other type raises
				// ClassCastException, which is caught below and logged with bigName, so the client
				// never sees it.
				EvaldStats estats = (EvaldStats)cs.unwrapObject(msg);
				client.consume(estats);
			}
		} catch (Exception e) {
			// Errors are logged with this receiver's name instead of being thrown, so they do not
			// escape onMessage.
			logger.error("WCORE_GENLERR", new Object[] {bigName, WsmmUtils.fmt(e)});
		}
	}

	// Passes on any throwable unchanged without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
	
}
