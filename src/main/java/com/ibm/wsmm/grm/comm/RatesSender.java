/*
 * Sender contract for publishing rates messages, with shutdown.
 */
package com.ibm.wsmm.grm.comm;

public abstract interface RatesSender
  extends WsmmSender
{
  public abstract void shutdown();
  
  public abstract void sendRates(RatesMessage paramRatesMessage);
}
