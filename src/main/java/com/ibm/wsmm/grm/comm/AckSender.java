/*
 * Publishes class weights and allocation acknowledgements, and releases its resources on shutdown.
 */
package com.ibm.wsmm.grm.comm;

import com.ibm.wsmm.rqm.Node;

public interface AckSender extends WsmmSender {
    public void sendCurrentWeights(String[] clsNames, int[] weights);
    public void sendAck(float seatsAlloc, float powerAlloc, Node notThis);
    public void shutdown();

}
