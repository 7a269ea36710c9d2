/*
 * Publishes acknowledgements and current weights for one gateway on the deallocation ack topic,
 * the topic AckReceiverOld subscribes to. The constructor opens one session and publisher. Each
 * send wraps a message object through the comm source and publishes it, printing any exception
 * instead of throwing it.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.rqm.Node;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

public class AckSenderOld implements AckSender {
    
    private final String gatewayName;
    private final WsmmConfigBase cfgBase;
    private final TopicSession theSess;
    private final TopicPublisher thePub;
    
    public AckSenderOld(String gatewayName, WsmmConfigBase cfgBase) {
        this.gatewayName = gatewayName;
        this.cfgBase = cfgBase;
        TopicSession theSess = null;
        TopicPublisher thePub = null;
        // If setup fails, the error is printed and the session and publisher stay null; shutdown
        // checks for that.
        try {
            TopicConnection con = cfgBase.getCommSource().getTopicConnection();
            theSess = con.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
            Topic theTopic = theSess.createTopic(TopicConfig.deallocAckTopic(cfgBase));
            thePub = theSess.createPublisher(theTopic);
            con.start();
        } catch (Exception e) {
            System.err.println("AckSender died at init due to exception:");
            WsmmUtils.printStackTrace(e);
        }
        this.theSess = theSess;
        this.thePub = thePub;
    }
    
    public synchronized void sendCurrentWeights(String[] clsNames, int[] weights) {
        WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
        try {            
            WeightsMessage msg = new WeightsMessage(gatewayName, clsNames, weights);
            // The comm source decides how the object is packed into a JMS message; the receiver
            // uses the same comm source's wrapsObject and unwrapObject to read it back.
            Message jmsMsg = commSource.wrapObject(theSess, msg);
            thePub.publish(jmsMsg);            
        } catch (Exception e) {
            System.err.println("Caught exception during publishing Ctl msg:");
            WsmmUtils.printStackTrace(e);
        }
    }
    
    public void sendAck(float seatsAlloc, float powerAlloc, Node notThis) {
        WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
        try {
            // AckMessage rounds seatsAlloc into numAlloc; the receiver uses the exact value when
            // it is positive.
            AckMessage msg = new AckMessage("Ack", gatewayName, seatsAlloc, powerAlloc, notThis.Id);
            
            Message jmsMsg = commSource.wrapObject(theSess, msg);
            thePub.publish(jmsMsg);           
        } catch (Exception e) {
            System.err.println("caught an exception during publishing deallocation ACK message");
            WsmmUtils.printStackTrace(e);
        }
    }
    
    /**
     * Closes the publisher before its session and ignores close errors; the connection comes from
     * the comm source and is not closed here.
     */
    public void shutdown() {
        try {
            if (thePub != null)
                thePub.close();
            if (theSess != null)
                theSess.close();
        } catch (JMSException e) {
        } 
    }
    
}
