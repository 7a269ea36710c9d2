package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.EvaldStats;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

public class EvaldStatsSenderOld implements EvaldStatsSender {
    /**
     * This guy just remains a publisher publicly.  It is
     * constructed such that it pushes EvaldStats updates
     * which originate from a particular constellation.
     */
    /**
     * Config info.
     */
    private final WsmmConfigBase cfgBase; // Dish in comm to be used
    /*
     * Logging
     */
    private final Logger logger;
    /**
     * Constellation reported in error messages
     */
    private final String constellationId;
    /**
     * JMS stuff
     */

    private final TopicSession theSess; // The topicsession

    private final TopicPublisher thePub; // The publisher




    /**
     * If any JMS setup step throws, the error is logged and the session and publisher stay null,
     * so later send calls fail rather than the constructor; shutdown closes only what was created.
     */
    public EvaldStatsSenderOld(WsmmConfigBase cfgBase1) {
	cfgBase = cfgBase1;
	WsmmAdapter adapter = cfgBase.getAdapter();
	this.constellationId = adapter.getConstellationId();
	logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
	TopicSession theSess1 = null;
	TopicPublisher thePub1 = null;
	try {
	    WsmmAdapter.CommSource cs = cfgBase.getCommSource();
	    TopicConnection conn = cs.getTopicConnection();
	    theSess1 = conn.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
	    Topic t = theSess1.createTopic(TopicConfig.eStatsTopic(cfgBase));
	    thePub1 = theSess1.createPublisher(t);
	    // The shared connection is started only after the publisher exists; publishing needs no
	    // started connection, but receivers on the same connection do.
	    conn.start();
	    logger.debug("EvaldStatsSender sending on "+t);
	} catch (Exception ex) {
	    logger.error("ESSO_StartupDied", new Object[]{constellationId, WsmmUtils.fmt(ex)});
	}
	// The finals are assigned once here, after the try, because assigning them inside it would
	// leave them possibly unassigned on the catch path.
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
     * Synchronized because a JMS session must not be used by more than one thread at a time.
     */
    public synchronized void send(EvaldStats stats) {
	/*
	 * Wrap the info into a JMS message and broadcast it.
	 */
	try {
	    Message msg = cfgBase.getCommSource().wrapObject(theSess, stats);
	    thePub.publish(msg);
	} catch (Exception ex) {
	    logger.error("ESSO_SendFailed", new Object[]{constellationId, WsmmUtils.fmt(ex)});
	}
    }

}
