/*
 * Sender contract for publishing QStats statistics, with shutdown.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.rqm.QStats;

public abstract interface StatsSender
  extends WsmmSender
{
  public abstract void shutdown();
  
  public abstract void sendStats(QStats paramQStats);
}
