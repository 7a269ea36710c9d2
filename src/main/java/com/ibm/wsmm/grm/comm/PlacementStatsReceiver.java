/*
 * Receiver contract: shutdown, plus a Client callback that takes each placement statistics
 * message.
 */
package com.ibm.wsmm.grm.comm;

public abstract interface PlacementStatsReceiver
{
  public abstract void shutdown();
  
  public static abstract interface Client
  {
    public abstract void consumePlacementStats(PlacementStatsMessage paramPlacementStatsMessage);
  }
}
