/*
 * Runs as a loop on its own thread, waking about once per configured stats period to collect
 * gateway statistics from the ReqQMgr and send them. Each period sends the queue stats remotely,
 * sends the server stats triggers, and hands the stats to a local receiver. The loop ends when
 * end() clears the shared run flag.
 */
package com.ibm.wsmm.rqm;

import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.comm.ServerStatsTriggerSender;
import com.ibm.wsmm.comm.ServerStatsTriggerSenderImpl;
import com.ibm.wsmm.common.EndableRunnable;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.grm.comm.StatsReceiver;
import com.ibm.wsmm.grm.comm.StatsSender;
import com.ibm.wsmm.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;

/** Periodically reports current statistics for the gateway
 *  and sends the resulting server stats triggers.
 */
class statsReporter implements EndableRunnable
{
   private final StatsSender statsSender;
   private final ServerStatsTriggerSender sstSender;
   private final Logger logger;
   private int STATS_PERIOD;

   private final ReqQMgr rqm;
   private final GatewayConfig cfgBase;
   /**
    * The one-element array is both the run flag and the monitor that end() and run() synchronize
    * on.
    */
   private final boolean[] shouldRun= {true};  // also serves as the lock for the run flag

   statsReporter(ReqQMgr rqm, Logger logger)
   {
      this.logger = logger;
      this.rqm = rqm;
      cfgBase = rqm.getCfgBase();
      STATS_PERIOD = cfgBase.getStatsPeriod();
      statsSender = CommFactory.getStatsSender(rqm.getRqmId(), rqm.getCfgBase());
      sstSender   = new ServerStatsTriggerSenderImpl(rqm.getCfgBase(), rqm.getAdapter());
   }
   
   public void end()
   {
      // Takes effect only when the loop next checks the flag, which may be up to a period later,
      // because nothing interrupts the sleep.
      synchronized(shouldRun) { shouldRun[0] = false; }
   }
   
   /** Periodically gather and report statistics until ended.
   */
   public void run()
   {
      STATS_PERIOD = cfgBase.getStatsPeriod();
      // The first deadline is one period, less one millisecond, after start.
      long nextTime = System.currentTimeMillis() + STATS_PERIOD - 1;
      String me = "statsReporter(" + rqm.getRqmId() + ")";
      boolean firstRun = true;
      try
      {
         for (;;)
         {
            synchronized (shouldRun)
            {
               if (!shouldRun[0])
               {
                  logger.debug("StatsReporter finishing.", me);
                  break;
               }
            }
   
            // Skipping the first pass makes the first report cover a full period.
            if (firstRun) // no stats on first period
            {
               firstRun = false;
            }
            else
            {
                runOnce(STATS_PERIOD);
            }
            
            // Re-reading the period each cycle lets configuration changes apply without a restart.
            STATS_PERIOD = cfgBase.getStatsPeriod();
            // find next time not yet passed
            long now = System.currentTimeMillis();
            // do some arith to avoid loop: nextTime += STATS_PERIOD ((now - nextTime)/STATS_PERIOD + 1);
            long newNextTime = nextTime + STATS_PERIOD * ((now - nextTime)/STATS_PERIOD + 1);
            // Example with a period of 1000: nextTime=10999 and now=10500 gives -499/1000=0, so
            // the next time is 11999; now=12500 gives 1501/1000=1, so it is 12999, skipping missed
            // slots.
            nextTime = newNextTime;
   
            try {Thread.sleep(nextTime - now);} catch (InterruptedException ignore) {}
         } // end for - get more stats
         // Only reached after end(); a Throwable skips this and is just logged.
         statsSender.shutdown();
      }
      catch (Throwable t) 
      {
         logger.error("RQM_StatsReporterDied", new Object[] {rqm.getRqmId(), WsmmUtils.fmt(t)});
      }
   }
   
   /** collect and report stats for one period */
   private void runOnce(int statsPeriod)
   {
      logger.debug("Collecting WSMM Gateway stats", rqm.getRqmId());
      
      ArrayList sst = new ArrayList();
      // Besides returning the stats, this fills sst with ServerStatsTrigger objects.
      QStats results = rqm.getCurrentStats(statsPeriod, sst);
      
      if (logger.isDebugEnabled())
      {
         logger.debug("Sending WSMM QStats for gateway " + rqm.getRqmId() + " and SSTriggers " + sst + " in " + rqm.getConstellation());
      }
      if (results.moduleParms.length > 0)
      {
         statsSender.sendStats(results);
      }
      else if (logger.isDebugEnabled())
      {
         logger.debug("Not sending gateway stats for " + this + " no tcms");
      }
      
      // Triggers are sent even when the stats above were not.
      Iterator i = sst.iterator();
      while (i.hasNext())
      {
         ServerStatsTrigger s = (ServerStatsTrigger)i.next();
         
         sstSender.sendStats(s);  
      }
      
      if (logger.isDebugEnabled())
      {
         logger.debug("Sent WSMM Gateway stats");
      }
      
      // The local receiver gets the results whether or not they were sent remotely.
      StatsReceiver.Client srm = rqm.getLocalStatsReceiver();
      if (srm != null)
      {
         srm.consumeStats(rqm.getRqmId(), results);
      }
   }
}
