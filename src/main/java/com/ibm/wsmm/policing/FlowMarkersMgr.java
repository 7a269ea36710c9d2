/*
 * Table of named FlowMarkers that a background task prunes. Every period, it removes each marker
 * that has been idle for multiplier of its own intervals. Period and multiplier come from the
 * policing config properties, defaulting to 600 s and 20, or from constructor arguments. The task
 * starts in the constructor and stops after the next sleep once end() is called.
 */
package com.ibm.wsmm.policing;

import com.ibm.wsmm.common.EndableRunnable;
import com.ibm.wsmm.common.LocatedInputStream;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmUtils;
import com.ibm.wsmm.log.Logger;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class FlowMarkersMgr extends Hashtable implements EndableRunnable
{
   private final Logger logger;
   
   private int period;
   private int multiplier;
   /**
    * A one-element array serves as both the stop flag and the lock that guards it.
    */
   private boolean[] shouldRun = new boolean[] { true };
   
   public FlowMarkersMgr(WsmmAdapter adapter)
   {
      logger = adapter.getLoggerFactory().register(getClass(),"WSMM","com.ibm.wsmm.nls.Messages");

      Properties prop = new Properties();
      LocatedInputStream locatedInputStream = adapter.getPolicingConfigBytes();
      try
      {
         prop.load(locatedInputStream.stream);
         // If loading fails, the error is logged and the defaults below apply to any property not
         // loaded.
         locatedInputStream.stream.close();
      }
      catch (Exception e)
      {
         logger.error("FMM_ReadCfgFailed",new Object[] { locatedInputStream.loc, WsmmUtils.fmt(e) });
      }
      String periodStr = prop.getProperty("Period","600");
      String multiplierStr = prop.getProperty("Multiplier","20");

      // Converts seconds to ms; a non-numeric value throws NumberFormatException out of the
      // constructor.
      period = Integer.parseInt(periodStr) * 1000;
      multiplier = Integer.parseInt(multiplierStr);

      adapter.createBackgroundTask(this,"FlowMarkersMgr daemon");
   }
   
   public FlowMarkersMgr(WsmmAdapter adapter,int periodSeconds,int multiplier)
   {
      logger = adapter.getLoggerFactory().register(getClass(),"WSMM","com.ibm.wsmm.nls.Messages");
      
      this.period = periodSeconds * 1000;
      this.multiplier = multiplier;
      adapter.createBackgroundTask(this,"FlowMarkersMgr daemon");
   }

   public void end()
   {
      synchronized (shouldRun)
      {
         shouldRun[0] = false;
      }
   }
   
   public void run()
   {
      while (true)
      {
         // An interrupt only ends the current sleep early; the stop flag is checked after each
         // sleep, so stopping can take up to one period.
         try { Thread.sleep(period); } catch (InterruptedException e) { };
         synchronized (shouldRun)
         {
            if (!shouldRun[0]) return;
         }
         runOnce();
      }
   }

   /**
    * Locks this table, the same monitor its Hashtable methods use, so other puts and gets wait
    * during a prune. Keys are cast to String and values to FlowMarker, so only those types may be
    * stored.
    */
   private synchronized void runOnce()
   {
      // First, get the keys so we can iterate.
      Enumeration keys = keys();

      // Next, iterate and examine the appropriate markers.
      while (keys.hasMoreElements())
      {
         String key = (String)keys.nextElement();
         FlowMarker flowMarker = (FlowMarker)get(key);
         if (flowMarker.isIdle(multiplier))
         {
            // Removing while walking keys() is allowed, because Hashtable's key Enumeration does
            // not throw on concurrent change.
            remove(key);
         }
      }
   }

   public String toString()
   {
      return "(FlowMarkersManager#" + System.identityHashCode(this) + ": " +  super.toString() + ")";
   }

}
