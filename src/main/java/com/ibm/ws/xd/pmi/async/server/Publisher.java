package com.ibm.ws.xd.pmi.async.server;

/**
 * The publisher of this process's PMI statistics to the asynchronous PMI clients.
 */
public class Publisher {
    /**
     * Told when the PMI configuration of the process changes; nothing in this build publishes, so it keeps no state.
     */
    public static void handlePMIConfiguration() {
    }
}
