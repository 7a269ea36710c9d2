package com.ibm.ws.xd.dwlm.client;

/**
 * Weighted least outstanding requests over the clusters: the cluster with the fewest requests sent to it for its
 * weight (the summed weight of its servers that take new requests).
 */
public class MCRPSelectorWLOR extends MCRPSelector {
    /**
     * One counter per cluster, at the same index. Counts only grow.
     */
    private final long[] sent;

    public MCRPSelectorWLOR(XDTargetClusterImpl[] clusters) {
        super(clusters);
        sent = new long[clusters.length];
    }

    public synchronized XDTargetClusterImpl select(XDDWLMClientServiceContextImpl ctx) {
        int best = -1;
        double bestLoad = 0;
        for (int i = 0; i < clusters.length; i++) {
            int weight = clusters[i].getWeight();
            if (weight <= 0) continue;
            // The load includes the request being placed. With 3 sent at weight 2 and none at
            // weight 1, loads are 2.0 and 1.0, so the second wins. On a tie, the earlier cluster
            // is kept.
            double load = (sent[i] + 1) / (double) weight;
            if (best < 0 || load < bestLoad) {
                best = i;
                bestLoad = load;
            }
        }
        if (best < 0) return null;
        sent[best]++;
        return clusters[best];
    }
}
