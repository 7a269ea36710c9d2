/*
 * Receives transaction-count maps published on the txMap topic and hands each one to the Client.
 * The constructor gives a MessagePuller a factory and passes this object as the listener. The
 * factory opens a non-transacted auto-acknowledge session, creates the topic, calls
 * enableWildcards on it, starts the connection and returns a subscriber. onMessage unwraps each
 * wrapped object as a nested Hashtable and calls consumeTxMap, and shutdown only delegates to the
 * puller.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.MessagePuller;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

import java.util.Hashtable;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class TxMapReceiverOld implements TxMapReceiver, MessageListener {
  
  private final String bigName;
  private final WsmmAdapter adapter;
  private final WsmmConfigBase cfgBase;
  private final Logger logger;
  private final Client client;
  private final MessagePuller mp;
  
  public TxMapReceiverOld(WsmmAdapter adapter, Client client,
    final WsmmConfigBase cfgBase, String node) {

    super();

    this.adapter = adapter;
    this.client = client;
    this.cfgBase = cfgBase;
    logger = adapter.getLoggerFactory().register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
    // The node only affects this label, which names the puller and tags the error logs.
    bigName = "TxMapReceiver(" + node + ")";
    mp = new MessagePuller(bigName, adapter, new MessagePuller.MessageConsumerProducer() {
      @SuppressWarnings("synthetic-access")
      public MessageConsumer getMessageConsumer() throws Exception {
        WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
        TopicConnection topicConn = commSource.getTopicConnection();
        TopicSession topicSession =
          topicConn.createTopicSession(
            false, Session.AUTO_ACKNOWLEDGE);
        // The txMap topic from TopicConfig, the one TxMapSenderOld publishes on.
        Topic topic =
          topicSession.createTopic(TopicConfig.txMapTopic(cfgBase));
        commSource.enableWildcards(topic);
        topicConn.start();
        return topicSession.createSubscriber(topic);
      }
    }, this);

  } // c'tor

  /** {@inheritDoc} */
  public void shutdown() {
    mp.shutdown();
  }

  //=======================================
  //
  // ==== JMS-related methods ====
  //
  //=======================================
  
  /** {@inheritDoc}
    * Used only internally for JMS messages.  */
  @SuppressWarnings("unchecked")
  public void onMessage(Message base) {
    try {
      WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
      if (commSource.wrapsObject(base)) {
        // The cast is unchecked: because of erasure, only a non-Hashtable fails here, with a
        // ClassCastException that the catch below logs. Wrong key or value types show up later,
        // inside the client.
        Hashtable<String,Hashtable<String,Double>> txCountHash =
          (Hashtable<String,Hashtable<String,Double>>)
          commSource.unwrapObject(base);
        client.consumeTxMap(txCountHash);
      } // all other Message subtypes are quietly discarded
    } catch (Exception e) {
      // Every failure, including one thrown by the client, is logged under bigName and swallowed,
      // so onMessage never throws back to the JMS provider.
      logger.error("WCORE_GENLERR", new Object[] {bigName, WsmmUtils.fmt(e)});
    }
  } // onMessage

} // class TxMapReceiverOld
