package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;

/**
 * Receives ModuleResultsMessages
 * and passes them to the client.
 * <p>
 * SubjectName = ModRes / level / constellation (level 6) or ModRes / constellation
 * <p>
 * @see ModuleResultsMessage
 * <p>
 *
 */
public class ModuleResultsReceiverImpl
   implements ModuleResultsReceiver
{
//////////////////////////////////////////////////////////////////////
//  Fields
//////////////////////////////////////////////////////////////////////

   /**
    * Receives the messages; also shown in toString.
    */
   private final ModuleResultsReceiver.Client client;

   /**
    * Used mostly in toString.
    */
   private final String bigName;

   /**
    * Config.  Contains the configuration values for use by the
    * WSMM components.
    */
   private final WsmmConfigBase cfgBase;

   /**
    * Transport used for subscribing.
    */
   private final CommAdapter commAdapter;

   /**
    * This is the topic we subscribe to.
    */
   private final String subject;

   /**
    * Is this a subscription with subtopics, or just single?
    */
   boolean subtopics;

   /**
    * Handle on the subscriber, for unsubscribing.
    */
   CommSubscriber sub;

   /**
    * Uses the adapter's own constellation id as the constellation to receive for.
    */
   public ModuleResultsReceiverImpl(final WsmmAdapter wsmmAdapter,
                                final WsmmConfigBase cfgBase,
                                final ModuleResultsReceiver.Client client,
                                final String  name)
   {
      this(wsmmAdapter, cfgBase, client, wsmmAdapter.getConstellationId(), name);
   }

   public ModuleResultsReceiverImpl(final WsmmAdapter wsmmAdapter,
            final WsmmConfigBase cfgBase,
            final ModuleResultsReceiver.Client client,
            final String constellation,
            final String name)
   {
      this.client = client;
      this.cfgBase = cfgBase;

      bigName = "MRMReceiver(" + name + ", " + constellation + ")";

      commAdapter = cfgBase.getAdapter().getCommAdapter();

      int level = cfgBase.getCommLevel();

      // The topic must match the one ModuleResultsSenderImpl builds for the same level and
      // constellation, or no messages arrive.
      if (level == 6)
      {
         subject = "ModRes" + "/" + level  + "/" + constellation;
      }
      else
      {
         subject = "ModRes" + "/" + constellation;
      }

      sub = new CommSubscriberPlain()
      {
         @Override
         public void consume(String topic, long when, String publisher, Object msg)
         {
            // Any other payload, null included, is reported on stderr and is not passed to the
            // client.
            if (msg instanceof ModuleResultsMessage)
            {
               final ModuleResultsMessage mresults = (ModuleResultsMessage)msg;
               client.consumeResults(mresults);
            }
            else
            {
               System.err.println(bigName + " received unexpected type of object: " + WsmmUtils.fmt(msg));
            }
         }

         @Override
         public String toString()
         {
            return bigName + "(" + NodeStatsReceiverImpl.dump(client) + ")";
         }
      };

      // Subscribing in the constructor means callbacks can start before the constructor returns.
      commAdapter.subscribe(subject, null, sub);
   }

   /** {@inheritDoc} */
   public void shutdown()
   {
      // Unsubscribes with the same subject and subscriber used to subscribe.
      commAdapter.unsubscribe(subject, sub);
   }
}
