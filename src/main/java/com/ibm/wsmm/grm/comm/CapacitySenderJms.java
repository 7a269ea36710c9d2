/*
 * Publishes CapacityMessage objects to the capacity topic over a single session and publisher made
 * in the constructor. sendCapacityAndFqConfig wraps the message through the config's comm source
 * and publishes it. shutdown closes the publisher and then the session.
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

public class CapacitySenderJms implements CapacitySender {
	private final Logger logger;
	private final WsmmConfigBase cfgBase;
	private final TopicSession theSess;
	private final TopicPublisher thePub;
	
	public CapacitySenderJms(WsmmConfigBase cfgBase) {
	    this.logger = cfgBase.getAdapter().getLoggerFactory().register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
	    this.cfgBase = cfgBase;
	    // Locals hold the session and publisher so that each final field is assigned exactly once
	    // after the try, even when startup fails.
	    TopicSession theSess = null;
	    TopicPublisher thePub = null;
		// On startup failure the error is logged and the session and publisher stay null, so later
		// sends will fail on them; shutdown closes only what was created.
		try {
			TopicConnection tc = cfgBase.getCommSource().getTopicConnection();
			theSess = tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
			Topic capDest = theSess.createTopic(TopicConfig.capacityTopic(cfgBase));
			thePub = theSess.createPublisher(capDest);
			tc.start();
			// The guard avoids building the debug string when debug logging is off.
			if (logger.isDebugEnabled()) {
			  logger.debug("CapacitySender started on "+capDest);
			}
		} catch(Exception e) {
			logger.error("WCORE_GENLERR", WsmmUtils.fmt(e));
		}
		this.theSess = theSess;
		this.thePub = thePub;
	}
	
	/**
	 * Close failures are swallowed, so shutdown throws no JMSException.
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

	/**
	 * The method is synchronized because a JMS session must not be used by more than one thread at
	 * a time. Publish errors are printed to standard error and not rethrown.
	 */
	public synchronized void sendCapacityAndFqConfig(CapacityMessage cm) {
		WsmmAdapter.CommSource cs = cfgBase.getCommSource();
		try {
			Message ctl = cs.wrapObject(theSess, cm);
			thePub.publish(ctl);
		} catch (Exception e) {
			System.err.println("Caught JMS exception during publishing Ctl msg:");
			WsmmUtils.printStackTrace(e);
		}
	}

}
