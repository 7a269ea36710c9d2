package com.ibm.ws.xd.dwlm.client;

/**
 * Maps the id that a session carries to the clone id of the server that holds the session. Partitioned sessions would
 * carry a partition id in place of a clone id; this router assigns no session partitions, so every id is a server's
 * own clone id.
 */
public class XDHttpSessionAffinityModule {
    /** The real clone id behind the id a session carries: the id itself, as no id is a partition id here. */
    public String getRealCloneId(XDDWLMClientServiceContextImpl ctx, String cloneId) {
        // The context is not read, and a null id comes back as null.
        return cloneId;
    }
}
