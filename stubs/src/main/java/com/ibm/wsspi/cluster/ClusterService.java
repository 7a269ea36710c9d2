// Stand-in for the application server's cluster service: identities, and the registration of observers of cluster
// changes by key (nothing in this build changes a cluster, so no observer is kept or told).
package com.ibm.wsspi.cluster;

import java.util.Map;

public class ClusterService {
    public Identity getIdentity(Map properties) {
        return new Identity(properties);
    }

    public void registerInterest(ClusterObserver observer, Identity cluster, String key) {
    }
}
