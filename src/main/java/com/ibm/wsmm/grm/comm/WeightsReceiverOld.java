/*
 * Receives weight commands for one constellation over JMS and dispatches them to a
 * WFSReceiver.Client. The constructor hands a MessagePuller a factory that subscribes to the
 * setWeights topic for the filter constellation, with enableWildcards applied, and registers this
 * object as the listener. onMessage unwraps each wrapped object. A WeightsMessage goes to
 * consumeSetWeights, the string "GetWeights" goes to consumeGetWeights, and anything else is
 * logged as a warning. shutdown delegates to the puller.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.MessagePuller;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class WeightsReceiverOld implements WFSReceiver, MessageListener {

  //==================================
  //
  // ===== State =====
  //
  //==================================

  private final WFSReceiver.Client client;
  private final String bigName;
  private final WsmmConfigBase cfgBase;
  private final MessagePuller mp;
  private final String constellationId;
  private final Logger logger;
  
  //==================================
  //
  // ===== c'tor =====
  //
  //==================================

  public WeightsReceiverOld(
    WsmmAdapter adapter, final WsmmConfigBase cfgBase,
    WFSReceiver.Client client, final String myGatewayId) {
    
    // Filters on the adapter's own constellation id; the other constructor lets a caller listen on
    // another constellation's topic.
    this(adapter, cfgBase, client,
         adapter.getConstellationId(), myGatewayId);

  } // c'tor
  
  public WeightsReceiverOld(
    WsmmAdapter adapter,
    final WsmmConfigBase cfgBase,
    WFSReceiver.Client client,
    final String filterConstellationId,
    final String myGatewayId) {

    super();

    this.client = client;
    this.cfgBase = cfgBase;
    // Assigned before the puller is built, because the factory below reads this field whenever it
    // creates the subscriber.
    constellationId = filterConstellationId;
    logger = adapter.getLoggerFactory().register(this.getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
    // myGatewayId is used only in this label, not in the topic name. For example, gateway g1 and
    // constellation c1 give WFSReceiver(g1, c1).
    bigName = "WFSReceiver(" + myGatewayId + ", " + constellationId + ")";
    mp = new MessagePuller(bigName, adapter, new MessagePuller.MessageConsumerProducer() {
      @SuppressWarnings("synthetic-access")
      public MessageConsumer getMessageConsumer() throws Exception {
        WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
        TopicConnection topicConn = commSource.getTopicConnection();
        TopicSession topicSession =
          topicConn.createTopicSession(
            false, Session.AUTO_ACKNOWLEDGE);
        Topic topic =
          topicSession.createTopic(TopicConfig.setWeightsTopic(
                                     constellationId,
                                     cfgBase));
        commSource.enableWildcards(topic);
        topicConn.start();
        // Logged each time the factory runs, so every subscription the puller makes shows in the
        // debug log.
        logger.debug(bigName + " getting weights from "
                     + topic);
        return topicSession.createSubscriber(topic);
      }
    }, this);

  } // c'tor
  
  /** {@inheritDoc} */
  public void shutdown() {
    mp.shutdown();
  }

  //===========================================
  //
  // ==== JMS-related methods ====
  //
  //===========================================
  
  /** {@inheritDoc}
    * Used only internally for JMS messages.  */
  public void onMessage(javax.jms.Message base) {
    final WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
    try {
      if (commSource.wrapsObject(base)) {
        Object obj = commSource.unwrapObject(base);
        if (obj instanceof WeightsMessage) {
          WeightsMessage msg = (WeightsMessage)obj;
          client.consumeSetWeights(msg);
        } else if ("GetWeights".equals(obj)) {
          client.consumeGetWeights();
        } else {
          logger.warning("WtRO_RejectUnkObj", new Object[] {bigName, constellationId, WsmmUtils.fmt(obj)});
        }
      } else {
        logger.warning("WtRO_RejectUnkMsg", new Object[] {bigName, constellationId, WsmmUtils.fmt(base)});
      }
    } catch (Exception e) {
      // Exceptions thrown by the client are also caught and logged here, so none reach the JMS
      // provider.
      logger.error("WtRO_HandleFailed", new Object[] {bigName, constellationId, WsmmUtils.fmt(e)});
    }
  } // onMessage

} // class WeightsReceiverOld
