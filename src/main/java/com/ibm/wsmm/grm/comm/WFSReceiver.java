package com.ibm.wsmm.grm.comm;

/** Defines methods used by message consumers on the gateways
  * to receive weights messages: "set" messages carrying a
  * {@link WeightsMessage}, and "get" requests. */
  
public interface WFSReceiver {

  /** Defines what client code the receiver calls. */
  public interface Client {

    /** Called when a WeightsMessage instance arrived. */
    public void consumeSetWeights(WeightsMessage msg);

    /** Called when a "get" request arrived. */
    public void consumeGetWeights();

  } // interface WFSReceiver.Client

  /** Stops the receiver */
  public void shutdown();

} // interface WFSReceiver
