package com.ibm.apc.xd.memory.profiler;

/** Told when the servers on a node use more memory than the node's threshold. */
public interface APCXDMPNodeExceeded {
    /**
     * APCXDMPImpl calls this from its deferred executor thread.
     */
    void nodeExceededThreshold(String fullNodeName, float memoryUsed, float memoryThreshold);
}
