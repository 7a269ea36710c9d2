package com.ibm.ws.dwlm;

/** Computes the weights of the servers of a cluster and hands them to its consumers. */
public interface WeightCalculator {

    /** Told each new weight of a server. */
    interface WeightConsumer {
        /**
         * Receives the cell, node and server of one member, with the weight computed for it.
         */
        void serverWeight(String cellName, String nodeName, String serverName, int weight);
    }
}
