/*
 * Receiver contract: shutdown, plus a Client callback taking a gateway id and its rates message.
 */
package com.ibm.wsmm.grm.comm;

public abstract interface RatesReceiver
{
  public abstract void shutdown();
  
  public static abstract interface Client
  {
    public abstract void consumeRates(String paramString, RatesMessage paramRatesMessage);
  }
}
