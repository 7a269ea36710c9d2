/*
 * Callback notified of a server's new state string within a scope.
 */
package com.ibm.wsmm.common;

public interface ServerStateListener {
    public void handleServerStateChange(String cell, String node, String serverName,
                                        String scope, String newState);
}
