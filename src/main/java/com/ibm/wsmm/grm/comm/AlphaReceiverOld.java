/*
 * Subscribes to the alpha topic and hands each AlphaMessage it receives to a client callback. The
 * constructor gives a MessagePuller two things: a factory that opens a non-transacted,
 * auto-acknowledging topic session, starts the connection and returns a subscriber, and this
 * object as the listener. onMessage unwraps each message through the config's comm source and
 * passes AlphaMessage payloads to the client. It drops messages that are not wrapped objects and
 * payloads of any other type. shutdown stops the puller.
 */
package com.ibm.wsmm.grm.comm;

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

public class AlphaReceiverOld implements AlphaReceiver, MessageListener {
	
	private final AlphaReceiver.Client client;
	
	private final String bigName;
	private final MessagePuller mp;
	private final WsmmConfigBase cfgBase;
	private final Logger logger;

	public AlphaReceiverOld
		(final WsmmAdapter wa,
		final WsmmConfigBase cfgBase,
		final AlphaReceiver.Client clnt,
		final String tgtName) {
		
		// Any failure, checked or not, is rethrown unchanged through sneakyThrow. The constructor
		// therefore needs no throws clause, and no final field is left unassigned on a normal
		// return.
		try {
			this.cfgBase = cfgBase;

			this.logger = wa.getLoggerFactory().register
			(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
			
			client = clnt;
			bigName = "AlphaReceiver(" + tgtName + ")";
			mp = new MessagePuller(bigName, wa, new MessagePuller.MessageConsumerProducer() {
				public MessageConsumer getMessageConsumer() throws Exception {
					WsmmAdapter.CommSource cs = cfgBase.getCommSource();
					TopicConnection tc = cs.getTopicConnection();
					TopicSession sess = tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
					Topic dest = sess.createTopic(TopicConfig.alphaTopic(cfgBase));
					
					// The guard skips building the debug string when debug logging is off.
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
	
	public void onMessage(final Message msg) {
		WsmmAdapter.CommSource cs = cfgBase.getCommSource();
		try {
			if (cs.wrapsObject(msg)) {
				Object o = cs.unwrapObject(msg);
				if (o instanceof AlphaMessage) {
					AlphaMessage alphas = (AlphaMessage)o;
					client.consumeAlphas(alphas);
				}
			}
		} catch (Exception e) {
			// Unwrapping and client errors are logged with this receiver's name instead of being
			// thrown, so they do not propagate out of onMessage.
			logger.error("ApRO_HandleFailed", new Object[]{bigName, WsmmUtils.fmt(e)});
		}
	}

	// Passes on any throwable unchanged without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
	
}
