package com.ibm.wsmm.proxy;

/**
 * Callback for cluster membership changes, registered with a ClusterChangeListener.
 * The name of the cluster is passed back in each call.
 */
public interface ClusterChangeSubscriber
{
    /**
     * Each call carries the cluster together with the server and node that joined or left.
     */
    void serverAdded(String cluster, String server, String node);
    void serverRemoved(String cluster, String server, String node);
}
