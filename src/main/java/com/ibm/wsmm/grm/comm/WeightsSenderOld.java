/*
 * Publishes weight commands to individual gateways over JMS. One non-transacted session is opened
 * at construction, for the adapter's constellation or a given one. Each send wraps its payload and
 * builds the gateway's topic name from the setWeights topic by replacing "+" with the gateway id.
 * It then creates a publisher, publishes and closes the publisher. sendWeights carries a
 * WeightsMessage, and getWeights carries the string "GetWeights", which WeightsReceiverOld turns
 * into consumeGetWeights. shutdown closes the session.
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

public class WeightsSenderOld implements WeightsSender {

  //==============================================
  //
  // ===== State =====
  //
  //==============================================

  private final WsmmConfigBase cfgBase;
  /**
   * Stays null if the constructor's setup fails; sends then throw and shutdown skips it.
   */
  private TopicSession pubSession;
  private final Logger logger;
  private final String constellationId;
  
  //==================================
  //
  // ===== c'tor =====
  //
  //=================================

  public WeightsSenderOld(WsmmConfigBase cfgBase) {
    this(cfgBase, cfgBase.getAdapter().getConstellationId());
  } // c'tor
  
  public WeightsSenderOld(WsmmConfigBase cfgBase, String constellationId) {
    this.cfgBase = cfgBase;
    final WsmmAdapter adapter = cfgBase.getAdapter();
    this.constellationId = constellationId;
    logger = adapter.getLoggerFactory().register(getClass(),
      "WSMM", "com.ibm.wsmm.nls.Messages");
    WsmmAdapter.CommSource commSource = this.cfgBase.getCommSource();
    try {
      TopicConnection topicConn = commSource.getTopicConnection();
      pubSession = topicConn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
      topicConn.start();
    } catch (Exception e) {
      // Failures are logged rather than thrown, so construction always completes, even with no
      // usable session.
      logger.error("WtSO_StartupDied", new Object[] {this.constellationId, WsmmUtils.fmt(e)});
    }
  }

  //====================================
  //
  // == Administrative methods
  //
  //====================================

  /** {@inheritDoc} */
  public void shutdown() {
    try {
      if (pubSession != null)
        pubSession.close();
    } catch (javax.jms.JMSException e) {
      // safe to ignore
    }
  }

  //====================================
  //
  // == Sending weights
  //
  //====================================

  public synchronized void sendWeights(WeightsMessage msg) {
    // Precondition: weights and classNames must be non-null, since this check runs before the try.
    // A length mismatch is logged and nothing is published.
    if (msg.weights.length != msg.classNames.length) {
      logger.error("WtSO_SetArgsLengths",
        new Object[] {Integer.valueOf(msg.weights.length),
                      Integer.valueOf(msg.classNames.length)});
      return;
    }
    logger.debug("For GW=" + msg.gatewayId
                 + ", cls=" + WsmmUtils.fmt(msg.classNames)
                 + ", wgt=" + WsmmUtils.fmt(msg.weights));
    final WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
    try {
      // The shared pubSession both wraps and publishes. Both send methods are synchronized because
      // a JMS session may be used by only one thread at a time.
      Message baseMsg = commSource.wrapObject(pubSession, msg);
      // the wildcard leaf of the topic is replaced by the gateway id
      String nickName =
        WsmmUtils.replace(TopicConfig.setWeightsTopic(constellationId, cfgBase),
               "+", msg.gatewayId);
      // The per-gateway name replaces "+" in the setWeights topic with the gateway id; the
      // receiver subscribes to the unreplaced name with wildcards enabled.
      Topic topic = pubSession.createTopic(nickName);
      // A new publisher is made for each send, and the finally closes it even when publish throws,
      // so none outlive the call.
      TopicPublisher pub = pubSession.createPublisher(topic);
      try {
        pub.publish(baseMsg);
      } finally {
        pub.close();
      }
      logger.debug("SetWeights msg published on " + topic);
    } catch (Exception e) {
      logger.error("WtSO_SendFailed",
        new Object[] {constellationId, msg.gatewayId, WsmmUtils.fmt(e)});
    }
  }
  
  //===================================================
  //
  // == Methods sending brand-new, freshly created messages
  //
  //===================================================
  
  public synchronized void getWeights(String gatewayId) {
    try {
      Message baseMsg =
        cfgBase.getCommSource().wrapObject(pubSession, "GetWeights");
      // Uses the same topic derivation as sendWeights, so a get request reaches the receiver that
      // takes that gateway's set messages.
      String nickName =
        WsmmUtils.replace(TopicConfig.setWeightsTopic(constellationId, cfgBase),
               "+", gatewayId);
      Topic topic = pubSession.createTopic(nickName);
      TopicPublisher pub = pubSession.createPublisher(topic);
      try {
        pub.publish(baseMsg);
      } finally {
        pub.close();
      }
    } catch (JMSException e) {
      // JMS failures get their own log key; any other exception, such as one from a null session,
      // uses the generic send-failed key.
      logger.error("WtSO_SendJmsFailed",
        new Object[] {constellationId, gatewayId, WsmmUtils.fmt(e)});
    } catch (Exception e) {
      logger.error("WtSO_SendFailed",
        new Object[] {constellationId, gatewayId, WsmmUtils.fmt(e)});
    }
  }

} // class WeightsSenderOld
