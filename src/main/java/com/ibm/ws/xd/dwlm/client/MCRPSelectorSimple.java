package com.ibm.ws.xd.dwlm.client;

/** The one cluster of a module without multi-cluster routing. */
public class MCRPSelectorSimple extends MCRPSelector {
    public MCRPSelectorSimple(XDTargetClusterImpl cluster) {
        super(new XDTargetClusterImpl[] { cluster });
    }

    public XDTargetClusterImpl select(XDDWLMClientServiceContextImpl ctx) {
        // Returned whatever its weight, so this selector never returns null.
        return clusters[0];
    }
}
