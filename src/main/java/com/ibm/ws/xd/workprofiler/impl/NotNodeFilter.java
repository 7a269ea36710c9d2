package com.ibm.ws.xd.workprofiler.impl;

/** Uses the nodes another filter does not. */
public class NotNodeFilter implements NodeFilter {
    private final NodeFilter fFilter;

    public NotNodeFilter(NodeFilter filter) {
        fFilter = filter;
    }

    public boolean useNode(String cell, String node) {
        // Inverts the wrapped filter for every node of every cell.
        return !fFilter.useNode(cell, node);
    }
}
