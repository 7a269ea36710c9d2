package com.ibm.son.mesh;

/**
 * A callback for the end of a TCP connection attempt, whether or not it succeeded.
 */
public interface RunAfterTcpConnected
{
    /** Called under the peer lock once a connection attempt ends; tcp is null if it failed. */
    void runAfterTcpConnected(TCP tcp, boolean connected);
}
