package com.ibm.wsmm.comm;

import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmConfigBase;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

/**
 * Sends NoOp messages.
 * <p>
 * SubjectName = instNoOp / level / cell-name, with the gateway id as subtopic
 * 
 * @see NoOpMessage
 * 
 */
public class NoOpSenderImpl implements NoOpSender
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
    * This is the topic we publish on.
    */
   final private String subject;
   
 
   public NoOpSenderImpl(final WsmmConfigBase cfgBase)
   {
      this.cfgBase = cfgBase;
      final WsmmAdapter wsmmAdapter = cfgBase.getAdapter();
      logger = wsmmAdapter.getLoggerFactory().register(getClass(),
            "WSMM", "com.ibm.wsmm.nls.Messages");
      this.commAdapter = wsmmAdapter.getCommAdapter();
      int commLevel = cfgBase.getCommLevel();
      this.subject = "instNoOp" + "/" + commLevel + "/" + cfgBase.getAdapter().getCellName();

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
   public synchronized void send(final String gwId, final NoOpMessage m)
   {
      try
      {
         commAdapter.doPostSubtopic(subject, gwId, null, m);
      }
      catch (Exception e)
      {
         logger.error("WCORE_GENLERR", new Object[]{ "subject=" + subject + ", gwId=" + gwId, WsmmUtils.fmt(e) });
      }

   }

}
