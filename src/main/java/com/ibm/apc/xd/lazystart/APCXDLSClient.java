package com.ibm.apc.xd.lazystart;

/** Told when lazy start activates or deactivates a dynamic cluster. */
public interface APCXDLSClient {
    /**
     * Called under the controller's lock, with only the cluster name.
     */
    void activated(String clusterName);

    void deactivated(String clusterName);
}
