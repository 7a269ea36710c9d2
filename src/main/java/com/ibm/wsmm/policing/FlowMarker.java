/*
 * Token-bucket rate meter. Tokens accrue at rate per millisecond up to the bucket size, and each
 * in-profile check takes one whole token. Refill is lazy: it is computed from elapsed time
 * whenever a query runs. The bucket starts full. Public state-changing methods are synchronized,
 * so refills and token takes on one marker do not interleave.
 */
package com.ibm.wsmm.policing;

import com.ibm.wsmm.common.WsmmUtils;

public class FlowMarker
{
   private double rate;
   private long interval; // in msec
   private double tbSize;
   private double tbState;
   private long lastTS; // in msec
   private final double EPSILON = 1e-9;
   
   public FlowMarker(int tokenCount,int intervalSeconds)
   {
      interval = intervalSeconds * 1000;
      // Rate is in tokens per msec; for example, 100 tokens over 10 s gives an interval of 10000
      // and a rate of 0.01.
      rate = (double)tokenCount / (double)interval;
      tbSize = tokenCount;
      tbState = tbSize;
      lastTS = System.currentTimeMillis();
   }
   
   public FlowMarker(double rate,double tbSize)
   {
      // The interval is the time needed to fill an empty bucket; a near-zero rate uses
      // Integer.MAX_VALUE instead of dividing. Example: rate 0.01 and size 5 give 500 ms.
      interval = (rate < EPSILON) ? Integer.MAX_VALUE : Math.round(tbSize / rate);
      this.rate = rate;
      this.tbSize = tbSize;
      tbState = tbSize;
      lastTS = System.currentTimeMillis();
   }

   synchronized public void setParams(double new_rate,double new_size)
   {
      interval = (new_rate < EPSILON) ? Integer.MAX_VALUE : Math.round(new_size / new_rate);
      rate = new_rate;
      tbSize = new_size;
      // Shrinking the bucket trims the tokens held; growing it adds none.
      if (tbState > tbSize) tbState = tbSize;
      // No refill is applied before this reset, so time elapsed since the last query earns no
      // tokens under either the old or the new rate.
      lastTS = System.currentTimeMillis(); // May be needed for isIdle().
   }
   
   synchronized public boolean isInProfile()
   {
      boolean result = false;
      updateTokenBucketState();
      if (tbState >= 1)
      {
         tbState--;
         result = true;
      }
      return result;
   }
   
   synchronized public boolean isInProfilePeek()
   {
      boolean result = false;
      updateTokenBucketState();
      if (tbState >= 1) result = true;
      return result;
   }

   private void updateTokenBucketState()
   {
      long cts = System.currentTimeMillis();
      updateTokenBucketState(cts);
   }
   
   private void updateTokenBucketState(long cts)
   {
      long timeSinceLastTS = cts - lastTS;
      // If the clock has not advanced or has stepped back, nothing is added and lastTS is kept.
      if (timeSinceLastTS <= 0) return;
      double add = rate * timeSinceLastTS;
      tbState += add;
      if (tbState > tbSize) tbState = tbSize;
      lastTS = cts;
   }
   
   synchronized public boolean isIdle(int multiplier)
   {
      // Example: an interval of 500 ms and a multiplier of 20 mean idle after 10 s without a
      // refill or a setParams call.
      long idleTime = multiplier*interval;
      if (System.currentTimeMillis()-lastTS >= idleTime) return true;
      else return false;
   }

   // If rate<epsilon, this returns Integer.MAX_VALUE (about 24.8 days).

   synchronized public long getTimeToNextToken()
   {
      updateTokenBucketState();
      if (tbState >= 1)
      {
         return 0;
      }
      // Example: tbState 0.4 at rate 0.01 gives round(0.6 / 0.01) = 60 ms.
      long time = (rate < EPSILON)? Integer.MAX_VALUE : (Math.round((1-tbState)/rate));
      return time;
   }

   // This method returns the time (based on System.currentTimeMillis())
   // a token will be available.
   // If enough tokens are currently available, the method returns 0. 
   // If the next tokens won't be available for a long time, the method
   // will return Long.MAX_VALUE.
   public synchronized long getTimeOfNextToken()
   {
      long cts = System.currentTimeMillis();
      updateTokenBucketState(cts);
      if (tbState >= 1) return 0;
      // Uses ceil rather than round, so the returned moment is never before the token actually
      // exists.
      long timeToNextToken = (rate < EPSILON)? Long.MAX_VALUE: (long)Math.ceil((1-tbState)/rate);
      // Guards against cts plus the wait overflowing a long; in that case Long.MAX_VALUE is
      // returned.
      if (Long.MAX_VALUE - timeToNextToken > cts)
      {
         return cts+timeToNextToken;
      }
      else
      {
         return Long.MAX_VALUE;
      }
   }

   
   synchronized public String fmtState()
   {
      String str = "{rate="+rate+", size="+tbSize+", state="+tbState+", lastTS="+lastTS+" ("+WsmmUtils.fmtTime(lastTS)+")}";
      return str;
   }

}
