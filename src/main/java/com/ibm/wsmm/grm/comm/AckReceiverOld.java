/*
 * Subscribes to the deallocation ack topic and hands each decoded message to a Client. A
 * MessagePuller is given two things: a factory that opens a topic session and subscriber with
 * wildcards enabled, and a MsgRcvr listener that unwraps each message and dispatches it by type
 * and command. shutdown stops the puller. Problems are printed to standard error, not thrown.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.MessagePuller;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class AckReceiverOld implements AckReceiver {
    
    private final WsmmAdapter adapter;
    private final Client client;
    private final WsmmConfigBase cfgBase;
    private final MessagePuller mp;
    
    public AckReceiverOld(WsmmAdapter adapter, Client client, WsmmConfigBase cfgBase, String gatewayName) {
        this.adapter = adapter;
        this.client = client;
        this.cfgBase = cfgBase;
        this.mp = new MessagePuller("AckReceiver(" + gatewayName + ")", adapter, new MessagePuller.MessageConsumerProducer() {
            public MessageConsumer getMessageConsumer() throws Exception {
                WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
                TopicConnection con= commSource.getTopicConnection();
                TopicSession  theSess = con.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
                Topic theSubTopic = theSess.createTopic(TopicConfig.deallocAckTopic(cfgBase));
                commSource.enableWildcards(theSubTopic);
                // The connection is started before the subscriber is returned so that delivery can
                // begin.
                con.start();
                return theSess.createSubscriber(theSubTopic);
            }
        }, new MsgRcvr());
    }
    
    public void shutdown() {mp.shutdown();}
    
    private class MsgRcvr implements MessageListener {
        /**
         * An AckMessage with command Ack goes to consumeAck, and a WeightsMessage with command
         * CurrentWeights goes to consumeCurrentWeights. Other commands of either type are dropped
         * silently; other object types and messages without a wrapped object are reported.
         */
        public void onMessage(Message msg) {
            WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
            try {
                if (commSource.wrapsObject(msg)) {
                    Object obj = commSource.unwrapObject(msg);
                    if (obj instanceof AckMessage) {
                        AckMessage ack = (AckMessage) obj;
                        if ("Ack".equals(ack.command)) {
                            // A positive seatsAlloc is passed as it is; otherwise the rounded
                            // count is used, so seatsAlloc 0 with numAlloc 1 passes 1.0.
                            client.consumeAck(ack.gatewayName, ack.seatsAlloc > 0.0f ?  ack.seatsAlloc : ack.numAlloc, ack.powerAlloc, ack.nodeId);
                        }
                    } else if (obj instanceof WeightsMessage) {
                        WeightsMessage ctl = (WeightsMessage) obj;
                        if ("CurrentWeights".equals(ctl.command)) {
                            // Names and weights are paired by index, so mismatched lengths are
                            // reported and not forwarded.
                            if (ctl.classNames.length == ctl.weights.length) {
                                client.consumeCurrentWeights(ctl.gatewayId, ctl.classNames, ctl.weights);
                            } else {
                                System.err.println("AckReceiver expected " + ctl.classNames.length + " classes, but got " + ctl.weights.length);
                            }
                        }
                    } else {
                        System.err.println("AckReceiver received unexpected type of object: " + WsmmUtils.fmt(obj));
                    }
                } else {
                    System.err.println("AckReceiver got unexpected type of message: " + WsmmUtils.fmt(msg));
                }
            } catch (Exception e) {
                System.err.println("AckReceiver caught exception");
                WsmmUtils.printStackTrace(e);
            }                             
        }
    }
}
