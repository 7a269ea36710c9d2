package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.NodeQStats;
import com.ibm.wsmm.rqm.NodeQStatsNew;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

/**
 * rqmId is stored but not added to the outgoing message.
 */
public class NodeStatsSenderOld implements NodeStatsSender {
    
    /**
     * This guy just remains a publisher publicly.  It is
     * constructed such that it pushes NodeQStats updates
     * on the node stats topic.
     */
    /**
     * Config info.
     */
    private final WsmmConfigBase cfgBase; // Dish in comm to be used
    /**
     * Id of the sending node queue manager
     */
    private final String rqmId;
    /**
     * JMS stuff
     */
    private final TopicSession theSess; // The topicsession
    private final TopicPublisher thePub; // The publisher
    /*
     * Logging
     */
    private final Logger logger;

    public NodeStatsSenderOld(String id,WsmmConfigBase cfgBase1) {
	rqmId = id;
	cfgBase = cfgBase1;
	logger = cfgBase.getAdapter().getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
	TopicSession theSess1 = null;
	TopicPublisher thePub1 = null;
	try {
	    WsmmAdapter.CommSource cs = cfgBase.getCommSource();
	    TopicConnection conn = cs.getTopicConnection();
	    theSess1 = conn.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
	    Topic t = theSess1.createTopic(TopicConfig.nqStatsTopic(cfgBase));
	    thePub1 = theSess1.createPublisher(t);
	    conn.start();
	    logger.debug("NodeStatsSender stated on "+t);
	} catch (Exception ex) {
	    logger.error("NSSO_StartupDied", WsmmUtils.fmt(ex));
	}
	// Null on setup failure; sends then fail and are logged.
	theSess = theSess1; thePub = thePub1;
    }

    public void shutdown() {
	try {
	    if (thePub != null)
		thePub.close();
	    if (theSess != null)
		theSess.close();
	} catch (JMSException ex) {} // Failures on close are ignored
    }

    /**
     * Synchronized so the session is used by one thread at a time.
     */
    public synchronized void sendStats(NodeQStats nstats) {
	/*
	 * Wrap the info into a JMS message and broadcast it.
	 */
	try {
	    Message msg = cfgBase.getCommSource().wrapObject(theSess, nstats);
	    thePub.publish(msg);
	    logger.debug("NodeStatsSender published: "+nstats);
	} catch (Exception ex) {
	    logger.error("NSSO_SendFailed", WsmmUtils.fmt(ex));
	}
    }

    /**
     * Converted to the old form so both overloads publish the same wire type.
     */
    public void sendStats(NodeQStatsNew nstats) {
	sendStats(new NodeQStats(nstats));
    }


}
