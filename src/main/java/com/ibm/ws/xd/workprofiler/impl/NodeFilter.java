package com.ibm.ws.xd.workprofiler.impl;

/** Decides which nodes the alpha computation uses. */
public interface NodeFilter {
    /**
     * True if this node of this cell takes part in the alpha computation.
     */
    boolean useNode(String cell, String node);
}
