/*
 * Sender contract for posting placement statistics messages, with shutdown.
 */
package com.ibm.wsmm.grm.comm;

public abstract interface PlacementStatsSender
  extends WsmmSender
{
  public abstract void sendPlacementStats(PlacementStatsMessage paramPlacementStatsMessage);
  
  public abstract void shutdown();
}
