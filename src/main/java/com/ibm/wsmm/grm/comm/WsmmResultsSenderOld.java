/*
 * Broadcasts WsmmResultsMessage objects on the results topic over JMS. The constructor opens one
 * non-transacted auto-acknowledge session and one publisher bound to TopicConfig.resultsTopic,
 * then starts the connection. sendResults reuses that publisher for every message. shutdown closes
 * the session, which under JMS also closes its publisher.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.comm.WsmmResultsMessage;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

public class WsmmResultsSenderOld implements WsmmResultsSender {

  //=======================
  //
  // ==== State ====
  //
  //=======================

  private final WsmmConfigBase cfgBase;
  
  private TopicSession pubSession;
  /**
   * Created once at construction and shared by every send. It stays null if setup failed before it
   * was made, and a send then ends up in the catch of sendResults.
   */
  private TopicPublisher publisher;
  private final Logger logger;
  private final String constellationId;

  //=======================
  //
  // ==== c'tor ====
  //
  //=======================

  public WsmmResultsSenderOld(WsmmConfigBase cfgBase) {
    this.cfgBase = cfgBase;
    final WsmmAdapter adapter = cfgBase.getAdapter();
    constellationId = adapter.getConstellationId();
    logger = adapter.getLoggerFactory().register(getClass(),
      "WSMM", "com.ibm.wsmm.nls.Messages");
    WsmmAdapter.CommSource commSource = this.cfgBase.getCommSource();
    try {
      TopicConnection topicConn = commSource.getTopicConnection();
      pubSession = topicConn.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
      String nickName = TopicConfig.resultsTopic(this.cfgBase);
      Topic topic = pubSession.createTopic(nickName);
      publisher = pubSession.createPublisher(topic);
      topicConn.start();
    } catch (Exception e) {
      // Errors are logged, not thrown, so construction always completes.
      logger.error("WRSO_StartupDied", new Object[] {constellationId, WsmmUtils.fmt(e)});
    }
  } // c'tor

  //=======================================
  //
  // ===== Administrative methods =====
  //
  //=======================================

  /** {@inheritDoc} */
  public void shutdown() {
    try {
      if (pubSession != null)
        pubSession.close();
    } catch (javax.jms.JMSException e) {
      // safe to ignore
    }
  }

  //=======================================
  //
  // == Sending results
  //
  //=======================================

  /** {@inheritDoc} */
  public synchronized void sendResults(WsmmResultsMessage msg) {
    // The guard keeps msg.toString from running when debug output is off.
    if (logger.isDebugEnabled())
      logger.debug("Broadcasting " + msg);
    final WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
    try {
      // The method is synchronized because the shared session and publisher may be used by only
      // one thread at a time under JMS.
      javax.jms.Message baseMsg = commSource.wrapObject(pubSession, msg);
      publisher.publish(baseMsg);
    } catch (Exception e) {
      logger.error("WRSO_SendFailed", new Object[] {constellationId, WsmmUtils.fmt(e)});
    }
  }

} // class WsmmResultsSenderOld
