package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

import java.util.Hashtable;

import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

/**
 * Publishes transaction maps on one session opened at construction.
 */
public class TxMapSenderOld implements TxMapSender {

  //=======================
  //
  // ===== State =====
  //
  //=======================

  private final WsmmConfigBase cfgBase;
  private final TopicSession allocSession;
  private final Logger logger;

  //=======================
  //
  // ===== c'tor =====
  //
  //=======================

  public TxMapSenderOld(WsmmConfigBase cfgBase) {
    this.cfgBase = cfgBase;
    final WsmmAdapter adapter = cfgBase.getAdapter();
    logger = adapter.getLoggerFactory().register(getClass(),
      "WSMM", "com.ibm.wsmm.nls.Messages");
    // The local lets the final field be assigned once even when setup fails; after a failure it
    // stays null and later sends will throw; shutdown skips it.
    TopicSession session = null;
    try {
      TopicConnection topicConn =
        cfgBase.getCommSource().getTopicConnection();
      session = topicConn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
      topicConn.start();
    } catch (Exception e) {
      logger.error("WCORE_GENLERR", new Object[] {adapter.getConstellationId(),
                                                  WsmmUtils.fmt(e)});
    }
    allocSession = session;
  }

  //=======================================
  //
  // ===== Administrative methods =====
  //
  //=======================================

  /** {@inheritDoc} */
  public void shutdown() {
    try {
      if (allocSession != null)
        allocSession.close();
    } catch (javax.jms.JMSException e) {
      // safe to ignore
    }
  }

  //====================================
  //
  // == Sending
  //
  //====================================

  // methods doing JMS

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  public synchronized void sendTxMap(Hashtable txMap) {
    final WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
    final String topicName = TopicConfig.txMapTopic(cfgBase);
    try {
      javax.jms.Message baseMsg = commSource.wrapObject(allocSession, txMap);
      Topic topic = allocSession.createTopic(topicName);
      // A new publisher is created on every send and closed once the message is published.
      TopicPublisher publisher = allocSession.createPublisher(topic);
      try {
        publisher.publish(baseMsg);
      } finally {
        publisher.close();
      }
    } catch (Exception e) {
      // The whole map goes into the error log, so a large map gives a long log line.
      logger.error("WCORE_GENLERR", new Object[]
                    {"topic=" + topicName + ", hashtable=" +
                     txMap.toString(), WsmmUtils.fmt(e)});
    }
  }

} // class TxMapSenderOld
