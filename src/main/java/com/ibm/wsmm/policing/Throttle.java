/*
 * Optional rate limiter around a lazily created FlowMarker. While it is disabled, every check
 * passes and waits are zero. Enabling creates the marker or retunes the existing one, which keeps
 * its token state across disable and re-enable.
 */
package com.ibm.wsmm.policing;

public class Throttle
{
   private boolean throttled = false;
   private FlowMarker fm = null;
   private double rate = 0.0;
   private double size = 0.0;

   public Throttle()
   {
      throttled = false;
   }

   // If called when rate control is enabled, then the rate may be changed,
   // as well as the token bucket size.

   public void enableRateControl(double rate, double size)
   {
      if (fm == null)
      {
         fm = new FlowMarker(rate,size);
      }
      else
      {
         fm.setParams(rate, size);
      }
      throttled = true;
      this.rate = rate;
      this.size = size;
   }

   public void enableRateControl(double rate, long queuingInterval)
   {
      // The bucket holds rate times queuing interval tokens, clamped to (1, 100]. For example,
      // 0.05/ms times 1000 ms gives 50, while 0.0005 times 1000 gives 0.5, which is raised to 1.01
      // so at least one token fits.
      double size = rate * queuingInterval;
      if (size <= 1.0)
      {
         size = 1.01;
      }
      else if (size > 100.0)
      {
         size = 100.0;
      }
      enableRateControl(rate, size);
   }
   
   public void disableRateControl()
   {
      // Keeps the marker and the stored rate and size, so getRate still reports the last setting.
      throttled = false;
   }

   public boolean isThrottled()
   {
      return throttled;
   }

   public boolean isInProfile()
   {
      // fm is non-null whenever throttled is true, because enableRateControl sets the flag only
      // after the marker exists.
      if (!throttled) return true;
      return fm.isInProfile();
   }
   
   public boolean isInProfilePeek()
   {
      if (!throttled) return true;
      return fm.isInProfilePeek();
   }
   
   public double getRate()
   {
      return rate;
   }

   public double getTokenBucketSize()
   {
      return size;
   }
   
   public long getTimeToNextToken()
   {
      if (!throttled) return 0;
      return fm.getTimeToNextToken();
   }

   public long getTimeOfNextToken()
   {
      if (!throttled) return 0;
      return fm.getTimeOfNextToken();
   }

   public String fmtState()
   {
      if (!throttled) return "wide open";
      return fm.fmtState();
   }
}
