package com.ibm.ws.xd.dwlm.client;

/**
 * Weighted least outstanding requests over the clusters: the cluster with the fewest requests open at it for its
 * weight (the summed weight of its servers that take new requests). A request is open at the cluster chosen for it
 * until it ends or is selected again.
 */
public class MCRPSelectorWLOR extends MCRPSelector {
    private final long[] open;

    public MCRPSelectorWLOR(XDTargetClusterImpl[] clusters) {
        super(clusters);
        open = new long[clusters.length];
    }

    public synchronized XDTargetClusterImpl select(XDDWLMClientServiceContextImpl ctx) {
        int best = -1;
        double bestLoad = 0;
        for (int i = 0; i < clusters.length; i++) {
            int weight = clusters[i].getWeight();
            if (weight <= 0) continue;
            double load = (open[i] + 1) / (double) weight;
            if (best < 0 || load < bestLoad) {
                best = i;
                bestLoad = load;
            }
        }
        if (best < 0) return null;
        open[best]++;
        ctx.setMCRPOpenCluster(clusters[best]);
        return clusters[best];
    }

    public synchronized void requestEnded(XDDWLMClientServiceContextImpl ctx) {
        for (int i = 0; i < clusters.length; i++) if (clusters[i] == ctx.getMCRPOpenCluster()) open[i]--;
        ctx.setMCRPOpenCluster(null);
    }
}
