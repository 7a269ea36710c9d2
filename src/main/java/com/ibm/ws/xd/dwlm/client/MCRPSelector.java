package com.ibm.ws.xd.dwlm.client;

import java.util.Arrays;

/** Chooses, among the target clusters of a multi-cluster routing policy or rule, the cluster of a request. */
public abstract class MCRPSelector {
    protected final XDTargetClusterImpl[] clusters;

    protected MCRPSelector(XDTargetClusterImpl[] clusters) {
        this.clusters = clusters;
    }

    public XDTargetClusterImpl[] getClusters() {
        return clusters;
    }

    /** The cluster for the request, or null if none takes new requests. */
    public abstract XDTargetClusterImpl select(XDDWLMClientServiceContextImpl ctx) throws Exception;

    /** The request ended or is selected again: it no longer counts at the cluster selected for it. */
    public void requestEnded(XDDWLMClientServiceContextImpl ctx) { }

    public String toString() {
        return getClass().getSimpleName() + Arrays.toString(clusters);
    }
}
