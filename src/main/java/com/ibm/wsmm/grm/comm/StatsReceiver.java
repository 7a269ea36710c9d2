/*
 * Receiver contract: shutdown, plus a Client callback taking a gateway id and its QStats.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.rqm.QStats;

public abstract interface StatsReceiver
{
  public abstract void shutdown();
  
  public static abstract interface Client
  {
    public abstract void consumeStats(String paramString, QStats paramQStats);
  }
}
