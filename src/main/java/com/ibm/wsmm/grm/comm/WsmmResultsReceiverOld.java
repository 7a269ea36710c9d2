/*
 * Receives WsmmResultsMessage objects from the results topic and passes each one to a
 * WsmmResultsReceiver.Client. A MessagePuller gets a factory and takes this object as the
 * listener. The factory opens a non-transacted auto-acknowledge session, subscribes to
 * TopicConfig.resultsTopic and starts the connection. shutdown delegates to the puller. Unlike the
 * other receivers here, it keeps no logger and enables no wildcards.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.comm.WsmmResultsMessage;
import com.ibm.wsmm.common.MessagePuller;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;

import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class WsmmResultsReceiverOld
  implements WsmmResultsReceiver, MessageListener {

  //=======================
  //
  // ==== State ====
  //
  //=======================

  private final WsmmResultsReceiver.Client client;
  private final String bigName;
  private final MessagePuller mp;
  private final WsmmConfigBase cfgBase;
  
  //=======================
  //
  // ==== c'tor ====
  //
  //=======================

  public WsmmResultsReceiverOld(
    WsmmAdapter adapter, final WsmmConfigBase cfgBase,
    WsmmResultsReceiver.Client client, String node) {

    super();

    this.cfgBase = cfgBase;
    this.client = client;
    // The node appears only in this label, which names the puller and prefixes the error output.
    bigName = "WsmmResultsReceiver(" + node + ")";
    mp = new MessagePuller(bigName, adapter, new MessagePuller.MessageConsumerProducer() {
      @SuppressWarnings("synthetic-access")
      public MessageConsumer getMessageConsumer() throws Exception {
        TopicConnection topicConn = cfgBase.getCommSource().getTopicConnection();
        TopicSession topicSession =
          topicConn.createTopicSession(
            false, Session.AUTO_ACKNOWLEDGE);
        Topic topic =
          topicSession.createTopic(TopicConfig.resultsTopic(cfgBase));
        topicConn.start();
        return topicSession.createSubscriber(topic);
      }
    }, this);

  } // c'tor

  //=======================================
  //
  // ===== Administrative methods =====
  //
  //=======================================

  /** {@inheritDoc} */
  public void shutdown() {
    mp.shutdown();
  }

  //=======================================
  //
  // ==== JMS-related methods
  //
  //=======================================

  /** {@inheritDoc}
    * Used only internally for JMS messages.  */
  public void onMessage(javax.jms.Message base) {
    final WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
    try {
      if (commSource.wrapsObject(base)) {
        // Non-wrapped messages, and wrapped objects of any other type, are dropped without any log
        // entry.
        Object obj = commSource.unwrapObject(base);
        if (obj instanceof WsmmResultsMessage) {
          WsmmResultsMessage msg = (WsmmResultsMessage)obj;
          client.consumeResults(msg);
        } // else quietly discard
      } // other messages are quietly discarded
    } catch (Exception e) {
      // Any exception, including one thrown by consumeResults, is written with its stack trace to
      // standard error and not rethrown, so nothing reaches the JMS provider.
      System.err.println(
        bigName + " caught an exception during receiving message");
      WsmmUtils.printStackTrace(e);
    }
  } // onMessage
  
} // class WsmmResultsReceiverOld
