/*
 * Subscribes to the mode topic and turns each incoming ModeMessage into one call on the Client.
 * The constructor hands MessagePuller a factory that opens a session, creates the mode topic,
 * starts the connection and returns a subscriber, with this object as the listener, so onMessage
 * handles the deliveries; shutdown stops the puller.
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
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class ModeReceiverOld implements ModeReceiver, MessageListener {
    
    /**
     * Receives mode messages from the mode topic and
     * dispatches them to the client.
     */
    /*
     * Logging
     */
    private final Logger logger;
    /**
     * Config info.
     */
    private final WsmmConfigBase cfgBase; // Dish in comm to be used
    /**
     * Name used in log messages
     */
    private final String bigName;
    /**
     * My message receiver
     */
    private final MessagePuller mp;
    /**
     * Client
     */
    private final Client client;

    public ModeReceiverOld(WsmmAdapter adapter, WsmmConfigBase cfg, Client client1, final String nm) {
	cfgBase = cfg;
	logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
	client = client1;
	// Used both as the puller's name and as the receiver label in log messages; for nm "grm" it
	// reads ModeReceiver(grm).
	bigName = "ModeReceiver("+nm+")";
	mp = new MessagePuller(bigName, adapter, new MessagePuller.MessageConsumerProducer() {
		public MessageConsumer getMessageConsumer() throws Exception {
		    WsmmAdapter.CommSource cs = cfgBase.getCommSource();
		    	TopicConnection tcon = cs.getTopicConnection();
			TopicSession tsess = tcon.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
			Topic t = tsess.createTopic(TopicConfig.modeTopic(cfgBase));
			if (logger.isDebugEnabled()) {
			    logger.debug(bigName+" getting mode messages at "+t);
			}
			tcon.start();
			return tsess.createSubscriber(t);
		    }
		}, this);
    }

    public void shutdown() {
	mp.shutdown();
    }

    public void onMessage(Message msg) {
	WsmmAdapter.CommSource cs = cfgBase.getCommSource();
	try {
	    // Messages that don't wrap an object, or that wrap anything other than a ModeMessage, are
	    // dropped without any log entry.
	    if (cs.wrapsObject(msg)) {
		Object obj = cs.unwrapObject(msg);
		if (obj instanceof ModeMessage) {
		    ModeMessage mm = (ModeMessage)obj;
		    if ("GetMode".equals(mm.command)) {
			client.consumeGetMode();
		    } else if ("SetAuto".equals(mm.command)) {
			client.consumeSetAuto(mm.auto);
		    } else if ("SetLog".equals(mm.command)) {
			client.consumeSetLog(mm.log);
		    } else if ("AckMode".equals(mm.command)) {
			client.consumeAckMode(mm.auto, mm.log);
		    } else {
			// An unknown command is logged with the receiver name and the command, plus the stack
			// of a freshly made exception that shows the call path, and is otherwise ignored.
			logger.warning("WCORE_GENLWRN", new Object[]{"rcpt="+bigName+", cmd="+mm.command, WsmmUtils.fmt(new Exception())});
		    }
		}
	    }
	} catch (Exception ex) {
	    // Exceptions from unwrapping or from the client callbacks end here, logged and not
	    // rethrown to the JMS provider.
	    logger.error("WCORE_GENLERR", new Object[]{bigName, WsmmUtils.fmt(ex)});
	}
    }


}
