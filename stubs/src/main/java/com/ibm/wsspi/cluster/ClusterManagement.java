// Stand-in for the application server's cluster management: the weights wanted for cluster members.
package com.ibm.wsspi.cluster;

import java.util.HashMap;
import java.util.Map;

public class ClusterManagement {
    private final Map<String, Integer> weights = new HashMap<String, Integer>();

    /** The weight set for that member of that cluster, -1 if none was set. */
    public synchronized int getDesiredWeight(Identity cluster, Identity member) {
        Integer w = weights.get(cluster + "@" + member);
        return w == null ? -1 : w.intValue();
    }
}
