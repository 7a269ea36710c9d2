package com.ibm.apc.xd.lazystart.impl;

/** Told of requests seen for a dynamic cluster. */
public interface APCXDLSActivityListener {
    /**
     * instant is in epoch milliseconds and becomes the cluster's last activity time.
     */
    void activityDetected(String clusterName, long instant);
}
