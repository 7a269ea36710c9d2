/*
 * Publishes ModuleResultsMessage objects for one constellation on a topic fixed at construction.
 * The topic has the same form ModuleResultsReceiverImpl subscribes to, so the two meet when they
 * share constellation and comm level. The one-argument constructor uses the adapter's own
 * constellation id. sendResults posts under the instance lock and logs failures, and shutdown
 * closes the post while ignoring errors.
 */
package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

/**
 * Sends ModuleResults messages.
 * <p>
 * SubjectName = ModRes / level / constellationId (level 6) or ModRes / constellationId
 * 
 * @see ModuleResultsMessage
 * 
 */
public class ModuleResultsSenderImpl implements ModuleResultsSender
{
   /**
    * Transport used for publishing.
    */
   private final CommAdapter commAdapter;

   /**
    * The topic we'll use for publishing
    */
   private final String subject;

   /**
    * Config. Contains the configuration values for use by the
    * WSMM components.
    */
   private final WsmmConfigBase cfgBase;

   private final Logger logger;

   public ModuleResultsSenderImpl(final WsmmConfigBase cfgBase)
   {
      this(cfgBase, cfgBase.getAdapter().getConstellationId());
   }

   public ModuleResultsSenderImpl(final WsmmConfigBase cfgBase, final String constellationId)
   {
      this.cfgBase = cfgBase;

      this.commAdapter = cfgBase.getAdapter().getCommAdapter();

      int level = cfgBase.getCommLevel();
      // For constellation "c1", level 6 gives "ModRes/6/c1" and any other level gives "ModRes/c1".
      if (level == 6)
      {
         this.subject = "ModRes" + "/" + level + "/" + constellationId;
      }
      else
      {
         this.subject = "ModRes" + "/" + constellationId;
      }

      logger = cfgBase.getAdapter().getLoggerFactory().register(getClass(),
            "WSMM", "com.ibm.wsmm.nls.Messages");

      logger.debug("ModuleResultsSender sending on " + subject);

   }

   /** {@inheritDoc} */
   public void shutdown()
   {
      try
      {
         commAdapter.closePost(subject);
      }
      catch (Exception ignored)
      {
      }
   }

   /** {@inheritDoc} */
   public synchronized void sendResults(ModuleResultsMessage mrm)
   {
      try
      {
         commAdapter.doPost(subject, null, mrm);
      }
      catch (Exception e)
      {
         // The log names the adapter's constellation id, not the constellationId argument, so with
         // the two-argument constructor the logged id can differ from the one in the subject.
         logger.error("MRSI_SendFailed",
               new Object[] { cfgBase.getAdapter().getConstellationId(),
                     WsmmUtils.fmt(e) });
      }
   }
}
