package com.ibm.ws.xd.dwlm.client;

/**
 * Weighted round robin over the clusters, a cluster weighing the summed weight of its servers that take new requests:
 * each turn every cluster gains its weight, the one with most is chosen and gives back the weights of all.
 */
public class MCRPSelectorWRR extends MCRPSelector {
    private final int[] credit;

    public MCRPSelectorWRR(XDTargetClusterImpl[] clusters) {
        super(clusters);
        credit = new int[clusters.length];
    }

    public synchronized XDTargetClusterImpl select(XDDWLMClientServiceContextImpl ctx) {
        int best = -1;
        int total = 0;
        for (int i = 0; i < clusters.length; i++) {
            int weight = clusters[i].getWeight();
            if (weight <= 0) continue;
            credit[i] += weight;
            total += weight;
            if (best < 0 || credit[i] > credit[best]) best = i;
        }
        if (best < 0) return null;
        // Taking back the total keeps the credits summing to zero across weighted clusters. With
        // weights 5 and 1, six turns choose the first five times; a tie keeps the earlier cluster.
        credit[best] -= total;
        return clusters[best];
    }
}
