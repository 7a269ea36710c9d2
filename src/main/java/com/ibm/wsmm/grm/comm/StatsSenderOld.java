/*
 * Publishes QStats objects on the qstats topic through one session and one publisher, both created
 * in the constructor. The topic comes from TopicConfig.qStatsTopic and the config's gateway id.
 * The constructor derives an odr id from the rqm id with ReqQMgr.proxyIdFromGwId, and that id is
 * logged with the constellation id on each error. Setup and send failures are logged, not thrown.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.QStats;
import com.ibm.wsmm.rqm.ReqQMgr;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

public class StatsSenderOld
  implements StatsSender
{
  private final String constellationId;
  private final String rqmId;
  private final String odrId;
  private final WsmmConfigBase cfgBase;
  private final TopicSession theSess;
  private final TopicPublisher thePub;
  private final Logger logger;
  
  public StatsSenderOld(String rqmId, WsmmConfigBase cfgBase)
  {
    this.rqmId = rqmId;
    odrId = ReqQMgr.proxyIdFromGwId(rqmId);
    this.cfgBase = cfgBase;
    WsmmAdapter adapter = cfgBase.getAdapter();
    constellationId = adapter.getConstellationId();
    logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
    
    TopicSession theSess_ = null;
    TopicPublisher thePub_ = null;
    try
    {
      TopicConnection topicConn = cfgBase.getCommSource().getTopicConnection();
      theSess_ = topicConn.createTopicSession(false, 1);
      Topic topic = theSess_.createTopic(TopicConfig.qStatsTopic(cfgBase));
      thePub_ = theSess_.createPublisher(topic);
      topicConn.start();
      logger.debug("StatsSender stated on " + topic);
    } catch (Exception E_) {
      logger.error("StSO_StartupDied", new Object[] { constellationId, odrId, WsmmUtils.fmt(E_) });
    }
    // If setup failed partway, one or both fields are null. sendStats then throws inside its try,
    // and the exception is logged as a send failure.
    theSess = theSess_;
    thePub = thePub_;
  }
  


  public void shutdown()
  {
    try
    {
      // Closes the publisher before the session that created it. A JMSException is ignored.
      if (thePub != null)
        thePub.close();
      if (theSess != null)
        theSess.close();
    }
    catch (JMSException ex) {}
  }
  
  /**
   * Synchronized because every call shares theSess and thePub.
   */
  public synchronized void sendStats(QStats stats)
  {
    try {
      Message m = cfgBase.getCommSource().wrapObject(theSess, stats);
      thePub.publish(m);
      logger.debug("StatsSender published: " + stats);
    } catch (Exception E_) {
      logger.error("StSO_SendFailed", new Object[] { constellationId, odrId, WsmmUtils.fmt(E_) });
    }
  }
}
