/*
 * Contract for receiving allocation commands: a Client is told to apply a new allocation or to
 * report the current one, and shutdown stops reception.
 */
package com.ibm.wsmm.grm.comm;

public interface AllocReceiver {
    
    public static interface Client {
        /**
         * Receives every field of a set-allocation message, with the instance count as the
         * unrounded float.
         */
        public abstract void consumeSetAlloc(String serverName, 
                String protocol, 
                String serverURL, 
                String URN, 
                String pubtopic, 
                String gwName, 
                float numInstancesF, 
                float powerAlloc, 
                float powerPacked, 
                int    thresholdChangePeriod, 
                boolean ackRequested);
        
        public abstract void consumeGetAlloc();
        
    }
    
    public abstract void shutdown();    
}
