/*
 * Publishes RatesMessage objects on per-gateway rates topics. The constructor opens a
 * non-transacted, auto-acknowledge session on the config's topic connection and starts that
 * connection, logging a failure with the constellation id. Each sendRates call wraps the message,
 * resolves its topic and publishes it, all under the object's lock, so sends never overlap on the
 * shared session. shutdown closes the session and ignores a JMSException.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;

/**
 * Uses one session created at construction. If that setup fails, allocSession stays null and later
 * sends throw NullPointerException, logged; shutdown skips it.
 */
public class RatesSenderOld
  implements RatesSender
{
  private final WsmmConfigBase cfgBase;
  private final TopicSession allocSession;
  private final Logger logger;
  
  public RatesSenderOld(WsmmConfigBase cfgBase)
  {
    this.cfgBase = cfgBase;
    WsmmAdapter adapter = cfgBase.getAdapter();
    logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
    
    TopicSession allocSession_ = null;
    try
    {
      WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
      TopicConnection topicConn = commSource.getTopicConnection();
      allocSession_ = topicConn.createTopicSession(false, 1);
      topicConn.start();
    } catch (Exception e) {
      logger.error("WCORE_GENLERR", new Object[] { adapter.getConstellationId(), WsmmUtils.fmt(e) });
    }
    // Assigned once after the try, so the final field holds either the opened session or null.
    allocSession = allocSession_;
  }
  
  public void shutdown()
  {
    try
    {
      if (allocSession != null)
        allocSession.close();
    }
    catch (JMSException ex) {}
  }
  
  public synchronized void sendRates(RatesMessage ratesMsg)
  {
    WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
    // The "+" that TopicConfig puts in the rqm position, when the config has no gateway id, is
    // replaced by the message's own gatewayId. With constellation "C1" and gateway "gw1",
    // "C1/ConfigMgr/+/rates" becomes "C1/ConfigMgr/gw1/rates". When the config does have a gateway
    // id, that id is used instead.
    String topicName = WsmmUtils.replace(TopicConfig.ratesTopic(cfgBase), "+", ratesMsg.gatewayId);
    
    try
    {
      // An exception at any step is logged with the topic name and the gateway id, and that
      // message is dropped.
      Message m = commSource.wrapObject(allocSession, ratesMsg);
      Topic topic = allocSession.createTopic(topicName);
      // A new publisher is created for each send and is closed after it.
      TopicPublisher pub = allocSession.createPublisher(topic);
      try
      {
        pub.publish(m);
      }
      finally
      {
        // Runs even when publish throws, so no publisher outlives its send.
        pub.close();
      }
    } catch (Exception e) {
      logger.error("WCORE_GENLERR", new Object[] { "topic=" + topicName + ", gwId=" + ratesMsg.gatewayId, WsmmUtils.fmt(e) });
    }
  }
}
