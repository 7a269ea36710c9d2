/*
 * Publishes ModeMessage commands on the mode topic that ModeReceiverOld listens to. The
 * constructor creates one session and one publisher and starts the connection. Each command method
 * builds a ModeMessage, wraps it with the CommSource and publishes it while holding the object's
 * lock, and shutdown closes the publisher and then the session.
 */
package com.ibm.wsmm.grm.comm;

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

public class ModeSenderOld implements ModeSender {
    /**
     * This guy just remains a publisher publicly.  It is
     * constructed such that it pushes mode messages
     * on the mode topic.
     */
    /**
     * Config info.
     */
    private final WsmmConfigBase cfgBase; // Dish in comm to be used
    /**
     * JMS stuff
     */
    private final TopicSession theSess; // The topicsession
    private final TopicPublisher thePub; // The publisher
    /*
     * Logging
     */
    private final Logger logger;

    public ModeSenderOld(WsmmConfigBase cfgBase1) {
	cfgBase = cfgBase1;
	// Temporaries let the final fields be assigned once, after the try; if any setup step throws,
	// the error is logged and both fields stay null, so later publishes fail inside the send
	// methods' catch blocks.
	TopicSession theSess1 = null;
	TopicPublisher thePub1 = null;
	logger = cfgBase.getAdapter().getLoggerFactory().register(ModeSenderOld.class, "WSMM", "com.ibm.wsmm.nls.Messages");
	try {
	    WsmmAdapter.CommSource cs = cfgBase.getCommSource();
	    TopicConnection tcon = cs.getTopicConnection();
	    theSess1 = tcon.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
	    Topic t = theSess1.createTopic(TopicConfig.modeTopic(cfgBase));
	    thePub1 = theSess1.createPublisher(t);
	    tcon.start();
	    logger.debug("ModeSender started", t);
	} catch (Exception ex) {
	    logger.error("MDSO_StartupDied", WsmmUtils.fmt(ex));
	}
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

    public void setAuto(boolean a) {
	// Debug logging runs outside the lock; wrapping and publishing are serialized because a JMS
	// session is meant for use by one thread at a time.
	logger.debug("About to send auto msg", a ? Boolean.TRUE : Boolean.FALSE);
	synchronized(this) {
	    WsmmAdapter.CommSource cs = cfgBase.getCommSource();
	    try {
	    	// The log flag is fixed at true; ModeReceiverOld passes only auto to consumeSetAuto
	    	// for this command.
	    	ModeMessage mm = new ModeMessage("SetAuto", a, true);
	    	Message msg = cs.wrapObject(theSess, mm);
	    	thePub.publish(msg);
		logger.debug("ModeSender sent msg", msg);
	    } catch (Exception ex) {
		logger.error("MDSO_SendFailed", WsmmUtils.fmt(ex));
	    }
	}
    }
    public void setLog(boolean l) {
	logger.debug("About to send log msg", l ? Boolean.TRUE : Boolean.FALSE);
	synchronized(this) {
	    WsmmAdapter.CommSource cs = cfgBase.getCommSource();
	    try {
	    	// Here auto is fixed at true; the receiver reads only log for SetLog.
	    	ModeMessage mm = new ModeMessage("SetLog", true, l);
	    	Message msg = cs.wrapObject(theSess, mm);
	    	thePub.publish(msg);
		logger.debug("ModeSender sent msg", msg);
	    } catch (Exception ex) {
		logger.debug("MDSO_SendFailed", WsmmUtils.fmt(ex));
	    }
	}
    }
    public void getMode() {
	logger.debug("About to query mode", null);
	synchronized(this) {
	    WsmmAdapter.CommSource cs = cfgBase.getCommSource();
	    try {
	    	// Both flags are false and not read by the receiver, which answers GetMode by calling
	    	// consumeGetMode with no arguments.
	    	ModeMessage mm = new ModeMessage("GetMode", false, false);
	    	Message msg = cs.wrapObject(theSess, mm);
	    	thePub.publish(msg);
		logger.debug("ModeSender sent ", msg);
	    } catch (Exception ex) {
		logger.error("MDSO_SendFailed", WsmmUtils.fmt(ex));
	    }
	}
    }
    public void ackMode(boolean auto, boolean log) {
	logger.debug("About to ack mode", new Object[]{auto ? Boolean.TRUE : Boolean.FALSE, log ? Boolean.TRUE : Boolean.FALSE});
	synchronized(this) {
	    WsmmAdapter.CommSource cs = cfgBase.getCommSource();
	    try {
	    	// AckMode is the only command whose two flags both reach the client, passed together
	    	// to consumeAckMode.
	    	ModeMessage mm = new ModeMessage("AckMode", auto, log);
	    	Message msg = cs.wrapObject(theSess, mm);
	    	thePub.publish(msg);
		logger.debug("ModeSender sent msg", msg);
	    } catch (Exception ex) {
		logger.error("MDSO_SendFailed", WsmmUtils.fmt(ex));
	    }
	}
    }


}
