/*
 * Receives allocation commands for a gateway by subscribing to the instance allocation topic
 * through a MessagePuller, which builds its JMS consumer from the factory supplied here. This
 * object is given to the puller as the MessageListener, so delivered messages reach onMessage.
 * onMessage unwraps each message through the comm source and forwards "setAlloc" and "getAlloc"
 * AllocMessages to the client. Any other payload or command is dropped without notice.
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
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class AllocReceiverOld implements AllocReceiver, MessageListener
{
    private final AllocReceiver.Client client; // who to send received msgs to
    private final String bigName; // for diagnostic printouts
    /**
     * Owns the subscription. shutdown delegates to it, so no other state needs closing here.
     */
    private final MessagePuller mp;
    private final WsmmConfigBase cfgBase;
    private final String constellationId;
    private final Logger logger;

    public AllocReceiverOld(WsmmAdapter wsmmAdapter,
                            WsmmConfigBase configBase,
                            AllocReceiver.Client cc,
                            String serverId)
    {
        cfgBase = configBase;
        constellationId = wsmmAdapter.getConstellationId();
        logger = wsmmAdapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
        client = cc;
        bigName = "AllocReceiver(" + serverId + ")";

        // The anonymous factory below opens a fresh non-transacted, auto-acknowledged topic
        // session on the comm source's shared connection each time it is asked for a consumer.
        mp = new MessagePuller
        (
            bigName,
            wsmmAdapter,
            new MessagePuller.MessageConsumerProducer() {
                @Override
                public MessageConsumer getMessageConsumer() throws Exception
                {
                    WsmmAdapter.CommSource cs = cfgBase.getCommSource();
                    TopicConnection tc = cs.getTopicConnection();
                    TopicSession ts = tc.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
                    Topic myAT = ts.createTopic(TopicConfig.instAllocTopic(cfgBase));
                    // The sender derives gateway topics by putting a gateway id in place of "+" in
                    // this same topic name, so wildcards are enabled on the subscribed topic.
                    cs.enableWildcards(myAT);

                    logger.debug(bigName + " getting allocations from " + myAT);

                    // Starting the connection lets the subscriber returned next receive
                    // deliveries.
                    tc.start();
                    return ts.createSubscriber(myAT);
                }
            },
            this
        );
    }

    @Override
    public void shutdown()
    {
        mp.shutdown();
    }

    @Override
    public void onMessage(Message msg)
    {
        WsmmAdapter.CommSource cs = cfgBase.getCommSource();

        try
        {
            if (cs.wrapsObject(msg))
            {
                Object obj = cs.unwrapObject(msg);
                if (obj instanceof AllocMessage)
                {
                    AllocMessage wm = (AllocMessage) obj;
                    // Comparing the constant against wm.command means a null command matches
                    // neither branch and is ignored.
                    if ("setAlloc".equals(wm.command))
                    {
                        // A positive numInstancesF is used as the count; otherwise numInstances is
                        // passed. For example, 2.5 gives 2.5, and 0 falls back to numInstances.
                        this.client.consumeSetAlloc(wm.gatewayName, wm.protocol, wm.serverId, wm.serverURL,
                                                    wm.urn, wm.pubtopic, wm.numInstancesF > 0 ? wm.numInstancesF : wm.numInstances, 
                                                    wm.powerAlloc, wm.powerPacked, wm.thresholdChangePeriod, wm.ackRequested);
                    }
                    
                    else if ("getAlloc".equals(wm.command))
                    {
                        this.client.consumeGetAlloc();
                    }
                }
            }
        }

        catch (Exception e)
        {
            // Exceptions from unwrapping or from the client are logged with the receiver name and
            // constellation id and are not rethrown, so one bad message does not stop later ones.
            logger.error("AlRO_HandleFailed",
                         new Object[]{bigName, constellationId, WsmmUtils.fmt(e)});
        }
    }
}
