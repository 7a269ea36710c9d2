/*
 * Publishes AlphaMessage objects to the alpha topic over one topic session and one publisher, both
 * created in the constructor. sendAlphas wraps each message through the config's comm source and
 * publishes it while holding a lock on this object. shutdown closes the publisher and then the
 * session.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

public class AlphaSenderOld implements AlphaSender {
    private final WsmmConfigBase cfgBase;
	private final TopicSession theSess;
	private final TopicPublisher thePub;
	private final Logger logger;

	public AlphaSenderOld(WsmmConfigBase cfgBase) {
	    this.cfgBase = cfgBase;
	    // Locals collect the session and publisher so that each final field is assigned exactly
	    // once, after the try, whether or not startup succeeded.
	    TopicSession theSess = null;
	    TopicPublisher thePub = null;
		this.logger = cfgBase.getAdapter().getLoggerFactory().register(AlphaSenderOld.class, "WSMM", "com.ibm.wsmm.nls.Messages");
		// If startup fails, the error is logged and the session and publisher stay null; sends then
		// log their failure and shutdown closes only what was created.
		try {
			TopicConnection tc = cfgBase.getCommSource().getTopicConnection();
			theSess = tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			Topic dest = theSess.createTopic(TopicConfig.alphaTopic(cfgBase));
			thePub = theSess.createPublisher(dest);
			tc.start();
			logger.debug("AlphaSenderOld started", dest);
		} catch(Exception e) {
			logger.error("AlSO_StartupDied", WsmmUtils.fmt(e));
		}
		this.theSess = theSess;
		this.thePub = thePub;
	}

	/**
	 * Close errors are discarded, so shutdown never throws a JMSException.
	 */
	public void shutdown() {
		try {
			if (thePub != null)
				thePub.close();
			if (theSess != null)
				theSess.close();
		}
		catch (JMSException jmse) {
		}
	}

	public void sendAlphas(AlphaMessage am) {
		logger.debug("About to send alpha msg", am);
		// A JMS session must not be used by several threads at once, so wrapping and publishing
		// are serialized on this sender.
		synchronized (this) {
			WsmmAdapter.CommSource cs = cfgBase.getCommSource();
			try {
				Message msg = cs.wrapObject(theSess, am);
				thePub.publish(msg);
				logger.debug("AlphaSender sent msg", msg);
			}
			catch (Exception e) {
				logger.error("AlSO_SendFailed", WsmmUtils.fmt(e));
			}
		}
	}
	
}
