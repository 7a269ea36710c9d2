// Stand-in for the application server's cluster management: the weights wanted for cluster members; none is set here.
package com.ibm.wsspi.cluster;

public class ClusterManagement {
    /** The weight set for that member of that cluster: -1, none was set. */
    public int getDesiredWeight(Identity cluster, Identity member) {
        return -1;
    }
}
