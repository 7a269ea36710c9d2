/*
 * Publishes allocation and status-request messages to individual gateways over a single topic
 * session opened at construction. sendAlloc and getAlloc follow the same path. Each builds an
 * AllocMessage and wraps it with the comm source. It then substitutes the gateway id for "+" in
 * the configured allocation topic, creates a publisher on that topic, publishes once and closes
 * the publisher. Both methods are synchronized because they share the one session. shutdown closes
 * that session.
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

public class AllocSenderOld implements AllocSender
{
    private final WsmmConfigBase cfgBase;
    private final TopicSession allocSession;
    private final Logger logger;

    public AllocSenderOld(WsmmConfigBase cfgBase)
    {
        this.cfgBase = cfgBase;
        
        WsmmAdapter wsmmAdapter = cfgBase.getAdapter();
        logger = wsmmAdapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        // If setup fails, the error is logged and allocSession stays null; every later call then
        // fails inside its own try block at its first use of the session; shutdown skips it.
        TopicSession ts = null;
        try
        {
            WsmmAdapter.CommSource cs = cfgBase.getCommSource();
            TopicConnection tc = cs.getTopicConnection();
            ts = tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
            // Starts the connection once, so later publishes on this session need no further
            // setup.
            tc.start();
        }
        catch (Exception e)
        {
            logger.error("WCORE_GENLERR", new Object[]{wsmmAdapter.getConstellationId(), WsmmUtils.fmt(e)});
        }
        // Assigning outside the try gives the final field exactly one value, either the opened
        // session or null.
        allocSession = ts;
    }

    @Override
    public void shutdown()
    {
        try
        {
            if (allocSession != null)
                allocSession.close();
        }
        catch (JMSException e)
        {
            // swallow
        }
    }

    /**
     * Each call publishes exactly one message. The publisher is created and closed within the
     * call, so nothing is kept between calls.
     */
    @Override
    public synchronized void sendAlloc(String gatewayId, String gatewayName, String serverId,
                                       float numInstances,
                                       float powerAlloc, float powerPacked,
                                       int thresholdChangePeriod,
                                       boolean ackRequested)
    {
        WsmmAdapter.CommSource cs = cfgBase.getCommSource();
        // The topic name is derived before the try, so the error log can include it. For example,
        // the name "grm/+/alloc" with gateway "gw7" becomes "grm/gw7/alloc".
        String atn = WsmmUtils.replace(TopicConfig.instAllocTopic(cfgBase), "+", gatewayId);

        try
        {
            // The protocol, URL and urn fields are filled with fixed values, and the receiver
            // passes them through to its client unchanged.
            AllocMessage wm = new AllocMessage
                (
                "setAlloc",
                gatewayName,
                "http",
                serverId,
                "x",
                "x",
                numInstances,
                powerAlloc,
                powerPacked,
                thresholdChangePeriod,
                gatewayId,
                ackRequested
                );

            Message msg = cs.wrapObject(allocSession, wm);

            Topic alloT = allocSession.createTopic(atn);
            TopicPublisher allP = allocSession.createPublisher(alloT);

            // The finally block closes the publisher even when publish throws.
            try {
                allP.publish(msg);
            } finally {
                allP.close();
            }
        }
        catch (Exception e)
        {
            // Failures are logged with the target topic and gateway id and are not propagated to
            // the caller.
            logger.error("WCORE_GENLERR", new Object[]{"topic="+atn+", gwId="+gatewayId, WsmmUtils.fmt(e)});
        }
    }
    
    /**
     * Instead of sending an allocation, asks the receiving gateway to report its status.
     */
    @Override
    public synchronized void getAlloc(String gatewayId)
    {
        WsmmAdapter.CommSource cs = cfgBase.getCommSource();
        
        try
        {
            // The two-argument form carries only the command and gateway id. The receiver maps
            // "getAlloc" to consumeGetAlloc, with no allocation values.
            AllocMessage wm = new AllocMessage("getAlloc", gatewayId);
            Message msg = cs.wrapObject(allocSession, wm);
            
            // Uses the same topic derivation as sendAlloc, so the request reaches the subscriber
            // for that gateway.
            String atn = WsmmUtils.replace(TopicConfig.instAllocTopic(cfgBase), "+", gatewayId);
            Topic alloT = allocSession.createTopic(atn);
            TopicPublisher allP = allocSession.createPublisher(alloT);
            
            try {
                allP.publish(msg);
            } finally {
                allP.close();
            }
        }
        
        catch (Exception e)
        {
            // Unlike sendAlloc, failures here are written to standard error with a stack trace
            // instead of the logger. They are not rethrown.
            System.err.println("caught JMS exception during publishing Ctl msg");
            WsmmUtils.printStackTrace(e);
        }
        
    }
}
