/*
 * Callback that receives each fire and unfire from an EmergencySensor, along with the sensor
 * itself.
 */
package com.ibm.wsmm.policing;

public interface EmergencySensorConsumer
{
   void emergencyConditionFired(EmergencySensor es);
   void emergencyConditionUnfired(EmergencySensor es);
}
