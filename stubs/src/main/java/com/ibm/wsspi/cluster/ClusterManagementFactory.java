// Stand-in for the application server's cluster management factory.
package com.ibm.wsspi.cluster;

public class ClusterManagementFactory {
    private static final ClusterManagement management = new ClusterManagement();

    public static ClusterManagement getClusterManagement() {
        return management;
    }
}
