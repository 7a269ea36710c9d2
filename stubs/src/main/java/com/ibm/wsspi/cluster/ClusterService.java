// Stand-in for the application server's cluster service: identities, and observers of cluster changes by key.
package com.ibm.wsspi.cluster;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClusterService {
    private final List<Object[]> interests = new ArrayList<Object[]>();

    public Identity getIdentity(Map properties) {
        return new Identity(properties);
    }

    public synchronized void registerInterest(ClusterObserver observer, Identity cluster, String key) {
        interests.add(new Object[] { observer, cluster, key });
    }

    public synchronized void deregisterInterest(ClusterObserver observer, Identity cluster, String key) {
        interests.removeIf(i -> i[0] == observer && i[1].equals(cluster) && i[2].equals(key));
    }

    /** Tells the observers of that cluster and key. */
    public void notifyObservers(Identity cluster, String key, Object notification) {
        List<Object[]> copy;
        synchronized (this) {
            copy = new ArrayList<Object[]>(interests);
        }
        for (Object[] i : copy) {
            if (i[1].equals(cluster) && i[2].equals(key)) {
                ((ClusterObserver) i[0]).notify(cluster, key, notification);
            }
        }
    }
}
