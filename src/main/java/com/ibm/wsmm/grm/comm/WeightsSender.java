package com.ibm.wsmm.grm.comm;

/** Extension to WsmmSender for sending weights messages. */

public interface WeightsSender extends WsmmSender {

  /** Make the sender stop its extra thread(s). */
  public void shutdown();

  /** Publishes new weights values for the message's gateway. */
  public void sendWeights(WeightsMessage msg);
  
  /** Requests the current weights from the given gateway. */
  public void getWeights(String gatewayId);

} // interface WeightsSender
