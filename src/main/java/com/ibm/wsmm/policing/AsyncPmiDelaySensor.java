/*
 * Fires a node's sensor when no CPU utilization report arrives from that node for the async PMI
 * blackout span, and unfires it on the node's next report. Each report re-arms a per-node alarm
 * whose context is the node name, and the alarm callback uses that name to look up the sensor.
 */
package com.ibm.wsmm.policing;

import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmFullAdapter;

public class AsyncPmiDelaySensor extends AsyncPmiEmergencySensor implements WsmmAdapter.AlarmListener
{
   private long maxBlackout; // in msec
   
   public AsyncPmiDelaySensor(EmergencySensorConsumer esc,GatewayConfig cfg,WsmmFullAdapter adapter)
   {
      super(esc,cfg,adapter);
      
      final String gatewayId = cfg.getGatewayId();
      if (gatewayId==null)
      {
         logger.debug("AsyncPmiDelaySensor cannot get gatewayId...aborting initialization");
         return;
      }

      bigName = "AsyncPmiDelaySensor[" + gatewayId + "]";
      
      initialize();
   }
   
   void finishHandleNodeCPUUtilization(String nodeName,NodeSensor nodeSensor)
   {
      if (nodeSensor.isFired())
      {
         nodeSensor.setFired(false);
         logger.info("TC_AsyncPmiDelaySensorUnfired",new Object[] {bigName,nodeName});
      }

      // Re-arms after every report, so the deadline always counts from the most recent report.
      setAlarm(nodeSensor,nodeName);
   }
   
   public void alarm( Object context )
   {
      String nodeName = (String)context;
      NodeSensor nodeSensor = (NodeSensor)nodeSensors.get(nodeName);
      // The node may have been removed after its alarm was scheduled; in that case there is
      // nothing to check.
      if (nodeSensor==null) return;
      // Skips alarms that trip while a report has arrived within the blackout span.
      if (System.currentTimeMillis()-nodeSensor.lastTm < maxBlackout) return;
      if (nodeSensor.isFired()) return;
      nodeSensor.setFired(true);
      logger.error("TC_AsyncPmiDelaySensorFired",new Object[] {bigName,nodeName});
   }
   
   private void setAlarm(NodeSensor nodeSensor,String nodeName)
   {
      if (nodeSensor.alarm != null) nodeSensor.alarm.cancel();
      maxBlackout = getAsyncPmiBlackoutMillis();
      nodeSensor.alarm = adapter.createAlarm(maxBlackout,this,nodeName);
   }

}
