/*
 * A filter that never excludes a node, whatever its cell or name.
 */
package com.ibm.ws.xd.workprofiler.impl;

/** Uses every node. */
public class TrueNodeFilter implements NodeFilter {
    public boolean useNode(String cell, String node) {
        return true;
    }
}
