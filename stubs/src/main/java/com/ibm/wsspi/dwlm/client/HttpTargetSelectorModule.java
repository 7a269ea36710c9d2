// Stand-in for the application server's pluggable part of a target selector: told of clusters, servers and membership.
package com.ibm.wsspi.dwlm.client;

public interface HttpTargetSelectorModule {
    void clusterInitialize(TargetCluster cluster);

    void serverInitialize(TargetServer server);

    void serverAddedToCluster(TargetCluster cluster, TargetServer server);

    void serverRemovedFromCluster(TargetCluster cluster, TargetServer server);
}
