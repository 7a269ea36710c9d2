/*
 * Publishes ModuleResultsMessage objects on the module-results topic of one constellation. The
 * constructor opens a session and a publisher on that topic and starts the connection; sendResults
 * wraps each message with the CommSource and publishes it while holding the object's lock, and
 * shutdown closes the session.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.comm.ModuleResultsMessage;
import com.ibm.wsmm.comm.ModuleResultsSender;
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

public class ModuleResultsSenderOld implements ModuleResultsSender {
    
    /**
     * This guy just remains a publisher publicly.  It is
     * constructed such that it pushes ModuleResults updates
     * which originate from a particular constellation.
     */
    /**
     * Config info.
     */
    private final WsmmConfigBase cfgBase; // Dish in comm to be used
    /**
     * The constellation whose results are published
     */
    private final String constellationId;
    /*
     * Logging
     */
    private final Logger logger;
    /**
     * JMS stuff
     */
    private TopicSession pubSession;
    private TopicPublisher publisher;



    public ModuleResultsSenderOld(WsmmConfigBase cfgBase1) {
	// Without an explicit id, results are published for the adapter's own constellation.
	this(cfgBase1, cfgBase1.getAdapter().getConstellationId());
    }

    public ModuleResultsSenderOld(WsmmConfigBase cfgBase1, String constellationId1) {
	cfgBase = cfgBase1;
	WsmmAdapter adapter = cfgBase.getAdapter();
	constellationId = constellationId1;
	logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
	WsmmAdapter.CommSource cs = cfgBase.getCommSource();
	// If a step throws, the error is logged and whatever was created before it stays in the
	// fields; with no session or publisher, sendResults ends in its catch and logs
	// MRSO_SendFailed.
	try {
	    TopicConnection tconn = cs.getTopicConnection();
	    pubSession = tconn.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
	    String topicName = TopicConfig.moduleResultsTopic(constellationId, cfgBase);
	    Topic t = pubSession.createTopic(topicName);
	    publisher = pubSession.createPublisher(t);
	    tconn.start();
	} catch (Exception ex) {
	    logger.error("MRSO_StartupDied", new Object[]{constellationId, WsmmUtils.fmt(ex)});
	}
    }

    public void shutdown() {
	try {
	    // Only the session is closed; under JMS, closing a session also closes the publishers it
	    // created.
	    if (pubSession != null)
		pubSession.close();
	} catch (JMSException ex) {} // Failures on close are ignored
    }

    public synchronized void sendResults(ModuleResultsMessage mm) {
	// The isDebugEnabled check keeps the string concatenation, and the call to mm's toString, off
	// the normal path.
	if (logger.isDebugEnabled()) {
	    logger.debug("Broadcasting "+mm);
	}
	WsmmAdapter.CommSource cs = cfgBase.getCommSource();
	try {
	    Message msg = cs.wrapObject(pubSession, mm);
	    publisher.publish(msg);
	} catch (Exception ex) {
	    logger.error("MRSO_SendFailed", new Object[]{constellationId, WsmmUtils.fmt(ex)});
	}
    }

}
