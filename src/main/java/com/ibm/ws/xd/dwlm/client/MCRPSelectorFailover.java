package com.ibm.ws.xd.dwlm.client;

/** The clusters in their order: the first that takes new requests; the target selector tries each in turn. */
public class MCRPSelectorFailover extends MCRPSelector {
    public MCRPSelectorFailover(XDTargetClusterImpl[] clusters) {
        super(clusters);
    }

    public XDTargetClusterImpl select(XDDWLMClientServiceContextImpl ctx) {
        // A weight of zero or less means no new requests. The earliest cluster with weight wins.
        for (int i = 0; i < clusters.length; i++) if (clusters[i].getWeight() > 0) return clusters[i];
        return null;
    }
}
