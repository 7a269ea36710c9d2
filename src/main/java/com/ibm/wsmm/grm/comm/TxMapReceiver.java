/*
 * Receiver contract: shutdown, plus a Client callback that is handed a Hashtable.
 */
package com.ibm.wsmm.grm.comm;

import java.util.Hashtable;

public abstract interface TxMapReceiver
{
  public abstract void shutdown();
  
  public static abstract interface Client
  {
    public abstract void consumeTxMap(Hashtable paramHashtable);
  }
}
