/*
 * Contract for receiving acknowledgements: an implementation passes decoded messages to a Client's
 * callbacks until shutdown is called.
 */
package com.ibm.wsmm.grm.comm;

import java.util.Vector;

public interface AckReceiver {
    
    public static interface Client {
        public abstract void consumeAck(String gatewayName, float seatsAlloc, float powerAlloc, String nodeId);
        public abstract void consumeCurrentWeights(String gatewayId, String[] classNames, int[] weights);
        public abstract void consumeCurrentFarm(String gatewayId, Vector farm);
    }
    
    public abstract void shutdown(); 
}
