// Stand-in for the application server's target selector of the workload-management client.
package com.ibm.wsspi.dwlm.client;

import com.ibm.wsspi.odc.ODCNode;

public interface TargetSelector {
    /** Called once by the client after it created the selector: the selector reads the tree and follows it. */
    void start() throws Exception;

    /** The target cluster of a module on a cluster (null: on every cluster it runs on). */
    TargetCluster getTargetCluster(ODCNode moduleNode, ODCNode clusterNode) throws Exception;
}
