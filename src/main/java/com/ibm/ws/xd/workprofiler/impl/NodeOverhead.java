package com.ibm.ws.xd.workprofiler.impl;

/** The CPU power a node used beyond what its requests explain. */
public class NodeOverhead {
    /**
     * Set once in the constructor and never changed.
     */
    private final double fBackground;

    public NodeOverhead(double background) {
        fBackground = background;
    }

    /** In CPU speed units. */
    public double getBackgroundAsSpeed() {
        return fBackground;
    }
}
