// Stand-in for the application server's cluster service factory.
package com.ibm.wsspi.cluster;

public class ClusterServiceFactory {
    private static final ClusterService service = new ClusterService();

    public static ClusterService getClusterService() {
        return service;
    }
}
