package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.log.Logger;

/**
 * Receives NoOps
 * and passes them to the client.
 * <p>
 * SubjectName = instNoOp / level / cell-name / gatewayId
 * <p>
 * @see NoOpMessage
 * <p>
 *
 */
public class NoOpReceiverImpl implements NoOpReceiver {
   /**
    * Transport used for subscribing.
    */
   private final CommAdapter commAdapter;

   /**
    * Main topic is set in the constructor.
    */
   private final String subject;

   /**
    * Is this a subscription with subtopics, or just single?
    */
   private final boolean subtopics;

   /**
    * Handle on the subscriber, for unsubscribing.
    */
   private final CommSubscriber subscr;

   /**
    * Config. Contains the configuration values for use by the
    * WSMM components.
    */
   private final WsmmConfigBase cfgBase;

   /**
    * Receives the messages; also shown in toString.
    */
   private final NoOpReceiver.Client client;

   /**
    * Used mostly in toString.
    */
   private final String bigName;

   private final Logger logger;

   public NoOpReceiverImpl(final WsmmAdapter wsmmAdapter,
                                      final WsmmConfigBase cfgBase,
                                      final NoOpReceiver.Client client,
                                      final String  name)
   {
      this.cfgBase = cfgBase;
      this.client = client;
      
      bigName = "NoOpReceiver(" + name + ")";

      logger = wsmmAdapter.getLoggerFactory().register(getClass(),
            "WSMM", "com.ibm.wsmm.nls.Messages");

      commAdapter = cfgBase.getAdapter().getCommAdapter();

      int level = cfgBase.getCommLevel();

      subject = "instNoOp" + "/" + level  + "/" + cfgBase.getAdapter().getCellName();


      subscr = new CommSubscriberPlain()
      {
         @Override
         public void consume(String topic, long when, String publisher, Object msg)
         {
            // Any other payload, null included, is silently dropped.
            if (msg instanceof NoOpMessage)
            {
               final NoOpMessage mresults = (NoOpMessage)msg;
               client.consume(mresults);
            }
         }

         @Override
         public String toString()
         {
            return bigName + "(" + NodeStatsReceiverImpl.dump(client) + ")";
         }
      };

      // A gateway id in the config means listening on "instNoOp/<level>/<cell>/<gwId>" only.
      // Without one, every gateway subtopic is received.
      if (cfgBase.getGatewayId() != null)
      {
         commAdapter.subscribe(subject + "/" + cfgBase.getGatewayId(), null, subscr);
         subtopics = false;
         logger.debug(bigName + " getting NoOps from " + subject);
      }
      else
      {
         commAdapter.subscribeAllSubtopics(subject, null, subscr);
         subtopics = true;
         logger.debug(bigName + " getting NoOps from all subtopics of" + subject);
      }
   }

   /** {@inheritDoc} */
   public void shutdown()
   {
      if (subtopics)
      {
         commAdapter.unubscribeAllSubtopics(subject, subscr);
      }
      else
      {
         // The gateway id is read from the config again here; it must still match the value used
         // at subscribe time.
         commAdapter.unsubscribe(subject + "/" + cfgBase.getGatewayId(), subscr);
      }
   }
}
