/*
 * Subscribes to the node stats topic and hands each NodeQStats to the Client, keyed by the stats
 * object's gwId. The constructor gives MessagePuller a factory that opens a session, creates the
 * topic, enables wildcards on it through the CommSource, starts the connection and subscribes,
 * with this object as the listener.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.MessagePuller;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.NodeQStats;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class NodeStatsReceiverOld implements NodeStatsReceiver, MessageListener {
    
    /**
     * Config info.
     */
    private final WsmmAdapter adapter;
    private final WsmmConfigBase cfgBase;
    /**
     * Receiver of the node stats
     */
    private final Client client;
    private final String bigName;
    /**
     * My message receiver
     */
    private final MessagePuller mp;
    /*
     * Logging
     */
    private final Logger logger;

    public NodeStatsReceiverOld(WsmmAdapter adapter1, Client client1, WsmmConfigBase cfgBase1, final String nm)  {
	adapter = adapter1;
	client = client1;
	cfgBase = cfgBase1;
	logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
	bigName = "NodeStatsReceiver("+nm+")";
	mp = new MessagePuller(bigName,  adapter, new MessagePuller.MessageConsumerProducer() {
		public MessageConsumer getMessageConsumer() throws Exception {
		    WsmmAdapter.CommSource cs = cfgBase.getCommSource();
		    TopicConnection tcon = cs.getTopicConnection();
			TopicSession tsess = tcon.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
			Topic t = tsess.createTopic(TopicConfig.nqStatsTopic(cfgBase));
			// The topic is passed to the CommSource for wildcard handling before any subscriber is
			// created on it.
			cs.enableWildcards(t);
			tcon.start();
			logger.debug(bigName+" pulling stats from "+t);
			return tsess.createSubscriber(t);
		    }
		}, this);
    }

    public void shutdown() {
	mp.shutdown();
    }

    public void onMessage(Message msg) {
	try {
	    WsmmAdapter.CommSource cs = cfgBase.getCommSource();
	    if (cs.wrapsObject(msg)) {
		// The unwrapped object is cast without a type check; anything other than a NodeQStats
		// throws ClassCastException, which the catch below logs as NSRO_HandleFailed.
		NodeQStats nqstats = (NodeQStats)cs.unwrapObject(msg);
		// The gwId of the stats object is what the client receives as its fqcid argument.
		client.consumeStats(nqstats.gwId, nqstats);
	    }
	} catch (Exception ex) {
	    logger.error("NSRO_HandleFailed", new Object[]{bigName, WsmmUtils.fmt(ex)});
	}

    }

}
