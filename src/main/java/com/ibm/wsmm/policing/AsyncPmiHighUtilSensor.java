/*
 * Fires a node's sensor when its latest reported CPU utilization reaches the configured limit, and
 * unfires it when a later report falls below the limit. State changes and log lines happen only on
 * transitions, so repeated high reports log just once.
 */
package com.ibm.wsmm.policing;

import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.WsmmFullAdapter;

public class AsyncPmiHighUtilSensor extends AsyncPmiEmergencySensor
{
   public AsyncPmiHighUtilSensor(EmergencySensorConsumer esc,GatewayConfig cfg,WsmmFullAdapter adapter)
   {
      super(esc,cfg,adapter);
      
      final String gatewayId = cfg.getGatewayId();
      if (gatewayId==null)
      {
         logger.debug("AsyncPmiHighUtilSensor cannot get gatewayId...aborting initialization");
         return;
      }

      bigName = "AsyncPmiHighUtilSensor[" + gatewayId + "]";
      
      initialize();
   }
   
   void finishHandleNodeCPUUtilization(String nodeName,NodeSensor nodeSensor)
   {
      // The limit is inclusive: with a limit of 90, a report of 90.0 fires and a report of 89.9
      // unfires.
      if (nodeSensor.cpu >= getCPUUtilLimit())
      {
         if (!nodeSensor.isFired())
         {
            nodeSensor.setFired(true);
            logger.error("TC_AsyncPmiHighUtilSensorFired",new Object[] {bigName,nodeName});
         }
      }
      else
      {
         if (nodeSensor.isFired())
         {
            nodeSensor.setFired(false);
            logger.info("TC_AsyncPmiHighUtilSensorUnfired",new Object[] {bigName,nodeName});
         }
      }
   }

}
