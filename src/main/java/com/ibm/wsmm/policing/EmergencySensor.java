/*
 * Holds a fired flag and pushes each change to its consumer.
 */
package com.ibm.wsmm.policing;

public abstract class EmergencySensor
{
   private boolean fired = false;
   protected EmergencySensorConsumer esc = null;

   public EmergencySensor(EmergencySensorConsumer esc)
   {
      this.esc = esc;
   }

   public boolean isFired()
   {
      return fired;
   }

   /**
    * Notifies on every call, even when the value does not change, so callers check isFired() first
    * to avoid duplicate notifications.
    */
   public void setFired(boolean fired)
   {
      this.fired = fired;
      if (this.fired) esc.emergencyConditionFired(this);
      else            esc.emergencyConditionUnfired(this);
   }
}
