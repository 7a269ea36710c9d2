package com.ibm.wsmm.rqm;

/**
 * Tracks how many requests a gateway has executing on one server.
 */
public interface ServerConcurrencyTracker {

    /**
     * Returns the number of requests currently executing on the tracked server.
     */
    int getCurExec();
}
