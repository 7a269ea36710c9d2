package com.ibm.ws.xd.dwlm.client;

/**
 * Maps the partition ids that partitioned sessions carry in place of a clone id to the clone id of the server that
 * holds the partition. This router assigns no session partitions, so every id is a server's own clone id.
 */
public class XDHttpSessionAffinityModule {
    /** The real clone id behind a partition id, or null if the id is not a partition id. */
    public String getRealCloneId(XDDWLMClientServiceContextImpl ctx, String cloneId) {
        return null;
    }
}
