/*
 * Subscribes to one constellation's module-results topic and passes each ModuleResultsMessage to
 * the client. The topic name is built from the constellation id, so an instance hears only that
 * constellation. MessagePuller gets a factory that opens the session, starts the connection and
 * returns the subscriber, with this object as the listener.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.comm.ModuleResultsMessage;
import com.ibm.wsmm.comm.ModuleResultsReceiver;
import com.ibm.wsmm.common.MessagePuller;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class ModuleResultsReceiverOld implements ModuleResultsReceiver, MessageListener {
    
    /**
     * Receives ModuleResults updates which originate
     * from a particular constellation and hands them
     * to the client.
     */
    /**
     * Config info.
     */
    private final WsmmConfigBase cfgBase; // Dish in comm to be used
    /**
     * Name used in error output
     */
    private final String bigName;
    /**
     * The constellation we monitor
     */
    private final String constellationId;
    /**
     * My message receiver
     */
    private final MessagePuller mp;
    /*
     * And here is the client interface.
     */
    private final Client client;

    public ModuleResultsReceiverOld(WsmmAdapter adapter, WsmmConfigBase cfg, Client client1, final String nm) {
	// Without an explicit id, the receiver monitors the adapter's own constellation.
	this(adapter, cfg, client1, adapter.getConstellationId(), nm);
    }
    public ModuleResultsReceiverOld(WsmmAdapter adapter, WsmmConfigBase cfg, Client client1, final String consId, final String nm) {
	cfgBase = cfg;
	constellationId = consId;
	client = client1;
	/*
	 * Construct big name
	 */
	bigName = new StringBuilder("ModuleResultsReceiver(").append(nm).append(", ").append(constellationId).append(")").toString();
	mp = new MessagePuller(bigName, adapter, new MessagePuller.MessageConsumerProducer() {
		public MessageConsumer getMessageConsumer() throws Exception {
		    WsmmAdapter.CommSource cs = cfgBase.getCommSource();
		    TopicConnection tcon = cs.getTopicConnection();
		    TopicSession tsess = tcon.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
		    // constellationId is final and set before this factory is created, so every
		    // subscription it builds uses the same topic.
		    Topic t = tsess.createTopic(TopicConfig.moduleResultsTopic(constellationId,cfgBase));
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
	    if (cs.wrapsObject(msg)) {
		Object obj = cs.unwrapObject(msg);
		// Objects of any other type are dropped without notice.
		if (obj instanceof ModuleResultsMessage) {
		    ModuleResultsMessage mm = (ModuleResultsMessage)obj;
		    client.consumeResults(mm);
		}
	    }
	} catch (Exception ex) {
	    // Failures here are written to standard error with a stack trace rather than to a logger.
	    System.err.println(bigName+" caught an exception during receiving message");
	    WsmmUtils.printStackTrace(ex);
	}
    }


}
