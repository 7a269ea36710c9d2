package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

/**
 * Sends ModuleStateMessages.
 * <p>
 * SubjectName = modState / level / cell-name, with the module as subtopic
 * 
 * @see ModuleStateMessage
 * 
 */
@SuppressWarnings("unused")
public class ModuleStateSenderImpl implements ModuleStateSender
{
   /**
    * Config. Contains the configuration values for use by the
    * WSMM components.
    */
   final private WsmmConfigBase cfgBase;

   private final Logger logger;

   /**
    * Transport used for publishing.
    */
   final private CommAdapter commAdapter;

   /**
    * The topic we publish on.
    */
   final private String subject;

   public ModuleStateSenderImpl(WsmmConfigBase cfgBase)
   {
      this.cfgBase = cfgBase;

      final WsmmAdapter wsmmAdapter = cfgBase.getAdapter();

      logger = wsmmAdapter.getLoggerFactory().register(getClass(), "WSMM", "com.ibm.wsmm.nls.Messages");

      this.commAdapter = wsmmAdapter.getCommAdapter();

      int commLevel = cfgBase.getCommLevel();
      
      // The topic's last part is the cell name, while ModuleStateReceiverImpl uses its
      // constellation argument; the two must be equal for messages to arrive.
      this.subject = "modState" + "/" + commLevel + "/" + cfgBase.getAdapter().getCellName();

   }

   /** {@inheritDoc} */
   @Override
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
   public synchronized void send(ModuleStateMessage msm)
   {
      try
      {
         // The module name is used as the subtopic, so the receiver can filter by module. A null
         // msm throws NullPointerException before the try block can catch anything.
         commAdapter.doPostSubtopic(subject, msm.module, null, msm);
      }
      catch (Exception e)
      {
         logger.error("WCORE_GENLERR", new Object[] { "subject=" + subject + ", module=" + msm.module + "", WsmmUtils.fmt(e) });
      }
   }

}
