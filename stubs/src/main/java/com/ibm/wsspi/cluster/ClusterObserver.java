// Stand-in for the application server's cluster observer: told of changes of the clusters it registered interest in.
package com.ibm.wsspi.cluster;

public interface ClusterObserver {
    void notify(Identity observerIdentity, String key, Object notification);
}
