/*
 * Base for sensors that judge each node from its CPU utilization reports. It keeps a map from node
 * name to NodeSensor and creates a sensor on a node's first live report. It stores the utilization
 * and arrival time, then hands the sensor to the subclass's finishHandleNodeCPUUtilization. Each
 * NodeSensor reports to this object as its consumer, so this aggregate sensor fires when any node
 * fires and unfires only when no node is still fired. Subclasses set bigName and call initialize()
 * to register for CPU and config events. Removing a node cancels its alarm and rechecks the
 * aggregate state.
 */
package com.ibm.wsmm.policing;

import com.ibm.wsmm.common.ConfigListener;
import com.ibm.wsmm.common.GatewayConfig;
import com.ibm.wsmm.common.NodeCPUListener;
import com.ibm.wsmm.common.WsmmAdapter;
import com.ibm.wsmm.common.WsmmFullAdapter;
import com.ibm.wsmm.log.Logger;

import java.util.HashMap;
import java.util.Iterator;

abstract class AsyncPmiEmergencySensor
   extends EmergencySensor
   implements EmergencySensorConsumer,NodeCPUListener,ConfigListener
{
   protected GatewayConfig cfg;
   protected WsmmFullAdapter adapter;
   protected final Logger logger;

   /**
    * Stays empty until a subclass names the sensor; debug lines concatenate it directly.
    */
   protected String bigName = "";
   
   /**
    * Per-node state: the last reported utilization, the local time that report was received, and
    * the node's pending alarm when a subclass uses one.
    */
   class NodeSensor extends EmergencySensor
   {
      protected float cpu = 0;
      protected long lastTm = 0;
      protected WsmmAdapter.Alarm alarm = null;
      public NodeSensor(EmergencySensorConsumer esc)
      {
         super(esc);
      }
   }

   protected HashMap nodeSensors = new HashMap();
   
   public AsyncPmiEmergencySensor(EmergencySensorConsumer esc,GatewayConfig cfg,WsmmFullAdapter adapter)
   {
      super(esc);
      
      this.cfg = cfg;
      this.adapter = adapter;

      logger = adapter.getLoggerFactory().register(getClass(),"WSMM","com.ibm.wsmm.nls.Messages");
   }

   public void initialize()
   {
      if (logger.isDebugEnabled()) logger.debug(bigName + " begin initialization");
      adapter.addNodeCPUListener(this);
      adapter.addConfigListener(this,null);
      if (logger.isDebugEnabled()) logger.debug(bigName + " completed initialization");
   }

   // ===== START OF METHODS FROM INTERFACE NodeCPUListener
   public void handleNodeCPUUtilization(String cellName,String nodeName,boolean isAlive,float utilizationPercentage,long time)
   {
      // Reports from nodes that are not alive are dropped entirely: they neither create a sensor
      // nor refresh its timestamp.
      if (!isAlive) return;

      NodeSensor nodeSensor = (NodeSensor)nodeSensors.get(nodeName);
      if (nodeSensor==null)
      {
         // Passing this object as consumer makes each node's fire and unfire roll up into the
         // aggregate state.
         nodeSensor = new NodeSensor(this);
         nodeSensors.put(nodeName,nodeSensor);
         if (logger.isDebugEnabled()) logger.debug(bigName+"handleNodeCPUUtilization: added node "+nodeName);
      }

      nodeSensor.cpu = utilizationPercentage;
      // Records the local receipt time, not the reported time argument; the delay checks compare
      // against this value.
      nodeSensor.lastTm = System.currentTimeMillis();

      finishHandleNodeCPUUtilization(nodeName,nodeSensor);
   }
   // ===== END OF METHODS FROM INTERFACE NodeCPUListener
   
   // ===== START OF METHODS FROM interface ConfigListener
   public void addNode(String cellName,String nodeName)
   {
   }
   
   public void removeNode(String cellName,String nodeName)
   {
      // Removals for other cells are ignored.
      if (adapter.getCellName().equals(cellName))
      {
         NodeSensor nodeSensor = (NodeSensor)nodeSensors.remove(nodeName);
         if (nodeSensor!=null)
         {
            if (nodeSensor.alarm!=null) nodeSensor.alarm.cancel();
            // The node is already out of the map, so the aggregate check sees only the remaining
            // nodes and unfires if none of them is fired.
            if (nodeSensor.isFired()) emergencyConditionUnfired(nodeSensor);
            if (logger.isDebugEnabled()) logger.debug(bigName+"removeNode: removed sensor for node "+nodeName);
         }
         else
         {
            if (logger.isDebugEnabled()) logger.debug(bigName+"removeNode: attempted to remove sensor for node "+nodeName
                                                       +" but did not find one");
         }
      }
   }
   
   public void addServer(String cellName,String nodeName,String serverName,String serverDisplayName)
   {
   }
   
   public void removeServer(String cellName,String nodeName,String serverName)
   {
   }
   
   public void noteExpectedDown(String cellName,String nodeName,boolean isExpectedDown)
   {
   }
   // ===== END OF METHODS FROM interface ConfigListener

   
   
   // ===== START OF METHODS FROM interface EmergencySensorConsumer
   public void emergencyConditionFired(EmergencySensor es)
   {
      // Already fired: a second node firing does not notify the outer consumer again.
      if (isFired()) return;
      setFired(true);
      if (logger.isDebugEnabled()) logger.debug(bigName + " Fired");
   }

   public void emergencyConditionUnfired(EmergencySensor es)
   {
      // The aggregate stays fired while any node is fired. Example: if A and B are fired and A
      // unfires, B keeps the aggregate fired; once B also unfires, the aggregate unfires.
      boolean anyFired = false;
      Iterator it = nodeSensors.values().iterator();
      while (it.hasNext())
      {
         NodeSensor nodeSensor = (NodeSensor)it.next();
         if (nodeSensor.isFired())
         {
            anyFired = true;
            break;
         }
      }
      if (!anyFired && isFired())
      {
         setFired(false);
         if (logger.isDebugEnabled()) logger.debug(bigName + " Unfired");
      }
   }
   // ===== END OF METHODS FROM interface EmergencySensorConsumer

   
   abstract void finishHandleNodeCPUUtilization(String nodeName,NodeSensor nodeSensor);

   protected long getAsyncPmiBlackoutMillis()
   {
      // Example: a multiplier of 3 and a 20000 ms async PMI cycle give 60000 ms.
      return cfg.getEmergencyBlackoutMultiplier() * adapter.getAsyncPmiCycleLength();
   }
   
   protected int getCPUUtilLimit()
   {
      return cfg.getEmergencyCPUUtilLimit();
   }

}
