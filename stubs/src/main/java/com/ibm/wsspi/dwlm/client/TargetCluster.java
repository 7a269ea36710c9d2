// Stand-in for the application server's workload-management view of a set of servers one module is balanced over.
package com.ibm.wsspi.dwlm.client;

public interface TargetCluster {
    /** Adds the server; true if it was not a member yet. */
    boolean addServer(TargetServer server);

    /** Removes the server; true if it was a member. */
    boolean removeServer(TargetServer server);
}
