package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.log.Logger;
import com.ibm.wsmm.rqm.ReqQMgr;

/**
 * Receives ModuleStateMessages.
 * <p>
 * SubjectName = modState / level / constellation, with the module as subtopic
 * 
 * @see ModuleStateMessage
 * 
 */
@SuppressWarnings("unused")
public class ModuleStateReceiverImpl implements ModuleStateReceiver {
   /**
    * Config. Contains the configuration values for use by the
    * WSMM components. See also "constellation".
    */
   private final WsmmConfigBase cfgBase;

   /**
    * Constellation whose module states we receive. See also "cfgBase".
    */
   private final String constellation;

   /**
    * Receives the messages; also shown in toString.
    */
   private final ModuleStateReceiver.Client client;

   /**
    * Used by logger. and mostly in toString.
    */
   private final String bigName;

   private final Logger logger;

   /**
    * Transport used for subscribing.
    */
   private final CommAdapter commAdapter;

   /**
    * This is the topic we subscribe to.
    */
   private final String mainSubject;
   
   private final boolean subtopics;
   
   private final String module;
   
   private final CommSubscriber subscr;

   /**
    * When the config has a gateway id, this subscribes to that gateway's module subtopic only;
    * otherwise it subscribes to every subtopic.
    */
   public ModuleStateReceiverImpl(
            WsmmAdapter wsmmAdapter,
            WsmmConfigBase cfgBase,
            String constellation,
            ModuleStateReceiver.Client client,
            String surname) {
      this.cfgBase = cfgBase;
      this.constellation = constellation;
      this.client = client;

      bigName = "ModuleStateReceiver(" + surname + ")";

      logger = wsmmAdapter.getLoggerFactory().register(getClass(),
               "WSMM", "com.ibm.wsmm.nls.Messages");
      commAdapter = wsmmAdapter.getCommAdapter();

      final int level = cfgBase.getCommLevel();

      // The first argument passed to the CommAdapter becomes the main
      // topic or subject.
      mainSubject = "modState" + "/" + level  + "/" + this.constellation;
      
      subscr = new CommSubscriberPlain() {
         @Override
         public void consume(String topic, long when, String publisher, Object msg) {

            // The transport delivers null when publishers go away; the subtopic is recovered from
            // the topic and passed on.
            if (msg == null) {
               // null value for the msg means that nobody is sending to this subject anymore!
               String gwId = commAdapter.extractSubTopic(topic, mainSubject);
               client.noPublishers(gwId);
            }
            else if (msg instanceof ModuleStateMessage) {
               final ModuleStateMessage mrm = (ModuleStateMessage) msg;
               client.consume(mrm);
            }
         }

         @Override
         public String toString() {
            return bigName + "(" + NodeStatsReceiverImpl.dump(client) + ")";
         }
      };
      
      String gwId = cfgBase.getGatewayId();
      final boolean allowSelfSubscribe = true;
      
      // module stays null when there is no gateway id; in that case it is unused because the
      // all-subtopics branch is taken.
      if (gwId != null) {
         this.module = ReqQMgr.moduleFromGwId(gwId);
      }
      else
      {
         this.module = null;
      }

      if (gwId != null)
      {

         commAdapter.subscribe(mainSubject, this.module, subscr, allowSelfSubscribe);
         
         logger.debug(bigName + " getting ModuleState from " + mainSubject);
         subtopics = false;
         
      }
      else
      {
         commAdapter.subscribeAllSubtopics(mainSubject, (String[])null, subscr, allowSelfSubscribe);
         logger.debug(bigName + " getting ModuleState from all subtopics of" + mainSubject);
         subtopics = true;
      }

   }

   /** {@inheritDoc} */
   @Override
   public void shutdown()   {
      
      // Unsubscribing must mirror the kind of subscription made in the constructor.
      if (subtopics) {
         commAdapter.unubscribeAllSubtopics(mainSubject, subscr);
         
      }
      else
      {
         commAdapter.unsubscribe(mainSubject, this.module, subscr);
      }
   }
}
