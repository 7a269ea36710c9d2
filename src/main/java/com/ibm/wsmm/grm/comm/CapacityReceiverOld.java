/*
 * Subscribes to the capacity topic and forwards SetCapacity messages to a client. A MessagePuller
 * gets a factory that opens an auto-acknowledging topic session, starts the connection and returns
 * a subscriber. It also gets an anonymous listener that unwraps each message through the config's
 * comm source. Problems are written to standard error rather than to a logger.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.MessagePuller;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class CapacityReceiverOld implements CapacityReceiver {
	
	private final MessagePuller mp;
	
	public CapacityReceiverOld
		(final WsmmAdapter wa,
		final String tgtName,
		final CapacityReceiver.Client clnt,
		final WsmmConfigBase cfgBase) {
		
		// Failures are rethrown unchanged via sneakyThrow, so the constructor either assigns the
		// final puller field or does not return normally.
		try {
			mp = new MessagePuller("CapacityReceiver(" + tgtName + ")", wa, new MessagePuller.MessageConsumerProducer() {
				public MessageConsumer getMessageConsumer() throws Exception {
					WsmmAdapter.CommSource cs = cfgBase.getCommSource();
					TopicConnection tc = cs.getTopicConnection();
					TopicSession sess = tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
					Topic dest = sess.createTopic(TopicConfig.capacityTopic(cfgBase));
					tc.start();
					return sess.createSubscriber(dest);
				}
			}, new MessageListener() {
				public void onMessage(Message msg) {
					WsmmAdapter.CommSource cs = cfgBase.getCommSource();
					try {
						if (cs.wrapsObject(msg)) {
							Object o = cs.unwrapObject(msg);
							if (o instanceof CapacityMessage) {
								CapacityMessage cm = (CapacityMessage)o;
								// Only the exact command "SetCapacity" reaches the client. Any
								// other command is reported and dropped, and payloads that are not
								// CapacityMessage objects are dropped silently.
								if (cm.command.equals("SetCapacity")) {
									clnt.consumeSetCapacity(cm);
								}
								else {
									System.err.println("CapacityReceiver("+tgtName+") got message with unexpected command ("+cm.command+"); ignored.");
								}
							}
						}
					} catch (Exception e) {
						// Unwrapping and client errors are printed with a stack trace and not
						// rethrown out of onMessage.
						System.err.println("CapacityReceiver("+tgtName+") caught an exception while receiving message:");
						WsmmUtils.printStackTrace(e);
					}
				}
			});
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public void shutdown() {
		mp.shutdown();
	}

	// Passes on any throwable unchanged without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

}
