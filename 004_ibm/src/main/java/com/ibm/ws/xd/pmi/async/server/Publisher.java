package com.ibm.ws.xd.pmi.async.server;

import com.ibm.wsspi.pmi.factory.StatsFactory;

/**
 * Publishes this process's PMI statistics to the asynchronous PMI clients.
 */
public class Publisher {
    private static boolean publishing = false;

    /**
     * Follows the PMI configuration of the process: statistics are published while PMI is enabled.
     */
    public static synchronized void handlePMIConfiguration() {
        publishing = StatsFactory.isPMIEnabled();
    }

    public static synchronized boolean isPublishing() {
        return publishing;
    }
}
