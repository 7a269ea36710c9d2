/*
 * Receives RatesMessage objects through a MessagePuller. The puller gets its subscriber from the
 * factory given here and hands each message to this object's onMessage. The factory opens a
 * non-transacted, auto-acknowledge session on the config's topic connection, names the topic with
 * TopicConfig.ratesTopic, calls enableWildcards on it and starts the connection before
 * subscribing. onMessage unwraps each wrapped object and passes it to the client together with its
 * gatewayId, logging any failure. shutdown stops the puller.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.common.MessagePuller;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public class RatesReceiverOld
  implements RatesReceiver, MessageListener
{
  private final String bigName;
  private final WsmmAdapter adapter;
  private final WsmmConfigBase cfgBase;
  private final Logger logger;
  private final RatesReceiver.Client client;
  private final MessagePuller mp;
  
  public RatesReceiverOld(WsmmAdapter adapter, RatesReceiver.Client client, WsmmConfigBase cfgBase, String rqmId)
  {
    try
    {
      this.adapter = adapter;
      this.client = client;
      this.cfgBase = cfgBase;
      logger = adapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");
      bigName = ("RatesReceiver(" + rqmId + ")");
      // Any failure while setting up, checked exceptions included, is rethrown unchanged through
      // sneakyThrow.
      mp = new MessagePuller(bigName, adapter, new MessagePuller.MessageConsumerProducer()
      {
        public MessageConsumer getMessageConsumer() throws Exception {
          WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
          TopicConnection topicConn = commSource.getTopicConnection();
          TopicSession topicSess = topicConn.createTopicSession(false, 1);
          
          // When the config has no gateway id, TopicConfig puts "+" where the rqm id goes.
          // enableWildcards is called on every topic built here.
          Topic topic = topicSess.createTopic(TopicConfig.ratesTopic(cfgBase));
          commSource.enableWildcards(topic);
          
          // Starts the connection before the subscriber is created. JMS delivers no messages on a
          // connection until it is started.
          topicConn.start();
          
          return topicSess.createSubscriber(topic);
        }
      }, this);
    } catch (Throwable t) {
      // sneakyThrow raises t itself and returns nothing. The throw only marks that this path ends.
      throw sneakyThrow(t);
    }
  }
  
  // Passes a checked exception on unchanged without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
  {
    throw (T) t;
  }


  public void shutdown()
  {
    mp.shutdown();
  }
  
  public void onMessage(Message msg)
  {
    try
    {
      WsmmAdapter.CommSource commSource = cfgBase.getCommSource();
      
      // Messages that do not wrap an object are skipped without a log entry.
      if (commSource.wrapsObject(msg)) {
        // A wrapped object of another type raises ClassCastException, which is logged below like
        // any other exception.
        RatesMessage ratesMsg = (RatesMessage)commSource.unwrapObject(msg);
        client.consumeRates(ratesMsg.gatewayId, ratesMsg);
      }
    } catch (Exception e) {
      logger.error("WCORE_GENLERR", new Object[] { bigName, WsmmUtils.fmt(e) });
    }
  }
}
