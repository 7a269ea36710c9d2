/*
 * Watches for silence on the incoming weights and no-op message streams and fires when that
 * silence lasts too long. Each set-weights, get-weights or no-op message records the arrival time,
 * unfires the sensor if it was fired, and re-arms a one-shot alarm. When the alarm goes off and no
 * message has arrived for at least the blackout span, the sensor fires and reports to its
 * consumer. The blackout span is the control cycle length times the emergency multiplier from the
 * gateway config. If the config has no gateway id, the constructor returns before it subscribes or
 * arms anything, so the name and both receivers stay null.
 */
package com.ibm.wsmm.policing;

import com.ibm.wsmm.comm.CommFactory;
import com.ibm.wsmm.comm.NoOpMessage;
import com.ibm.wsmm.comm.NoOpReceiver;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.grm.comm.WFSReceiver;
import com.ibm.wsmm.grm.comm.WeightsMessage;
import com.ibm.wsmm.log.Logger;

public class ArfmEmergencySensor extends EmergencySensor
{
   private final Logger logger;

   private GatewayConfig cfg;
   private WsmmFullAdapter adapter;
   
   private WFSReceiver wfsr;
   private NoOpReceiver nor;

   private final MyWeightsReceiver mwr;
   private final MyNoOpReceiver mnor;
   private final MyAlarmListener mal;

   private String bigName;

   private long lastMsgTm; // timestamp of most recent incoming message
   /**
    * Refreshed each time the alarm is re-armed, so the listener compares elapsed time against the
    * same span the current alarm was created with.
    */
   private long maxBlackout;

   private WsmmAdapter.Alarm alarm = null;

   private class MyWeightsReceiver implements WFSReceiver.Client
   {
      public void consumeSetWeights(WeightsMessage wm)
      {
         messageReceived();
      }

      public void consumeGetWeights()
      {
         messageReceived();
      }
   }

   private class MyNoOpReceiver implements NoOpReceiver.Client
   {
      public void consume(NoOpMessage noop)
      {
         messageReceived();
      }
   }
   
   public ArfmEmergencySensor(EmergencySensorConsumer esc, GatewayConfig cfg, WsmmFullAdapter adapter)
   {
      super(esc);
      
      this.cfg = cfg;
      this.adapter = adapter;

      logger = adapter.getLoggerFactory().register(getClass(),"WSMM","com.ibm.wsmm.nls.Messages");
      
      mwr = new MyWeightsReceiver();
      mnor = new MyNoOpReceiver();
      mal = new MyAlarmListener();
      
      final String gatewayId = cfg.getGatewayId();
      if (gatewayId==null)
      {
         logger.debug("ArfmEmergencySensor cannot get gatewayId...aborting initialization");
         return;
      }

      bigName = "ArfmEmergencySensor[" + gatewayId + "]";
      
      wfsr = CommFactory.getWeightsReceiver(adapter,cfg,mwr,gatewayId);
      nor = CommFactory.getNoOpReceiver(adapter,cfg,mnor,gatewayId);
      
      // Starts the silence clock at construction, so the first alarm measures from now and not
      // from zero.
      lastMsgTm = System.currentTimeMillis();
      setAlarm();
      
      if (logger.isDebugEnabled()) logger.debug(bigName + " completed initialization");
   }
   
   public String getName()
   {
      return bigName;
   }

   private synchronized void setAlarm()
   {
      // Cancels the pending alarm before creating the next, so each message pushes the deadline
      // out instead of stacking alarms; synchronized so cancel and create are not interleaved
      // between callers.
      if (alarm != null) alarm.cancel();
      maxBlackout = getArfmBlackoutMillis();
      this.alarm = adapter.createAlarm(maxBlackout,mal);
   }

   private void messageReceived()
   {
      lastMsgTm = System.currentTimeMillis();
      if (isFired())
      {
         setFired(false);
         logger.info("TC_ArfmSensorUnfired",bigName);
      }
      setAlarm();
   }

   protected long getArfmBlackoutMillis()
   {
      // Example: a 10000 ms control cycle times a multiplier of 3 gives a 30000 ms blackout.
      return cfg.getArfmCtlCycleLength() * cfg.getEmergencyBlackoutMultiplier();
   }
   
   private class MyAlarmListener implements WsmmAdapter.AlarmListener
   {
      public void alarm( Object context )
      {
         // Ignores an alarm that fires while a message arrived within the blackout span, so only a
         // full span of silence counts.
         if (System.currentTimeMillis() - lastMsgTm < maxBlackout) return;
         // Already fired: this prevents a second notification and a second error log for the same
         // outage.
         if (isFired()) return;
         setFired(true);
         logger.error("TC_ArfmSensorFired",bigName);
      }
   }
   
}
