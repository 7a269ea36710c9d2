/*
 * Holds an immutable edge between two tree nodes with its edge type, and renders it by the two
 * node paths.
 */
package com.ibm.ws.odc.nd;

import com.ibm.wsspi.odc.ODCEdge;
import com.ibm.wsspi.odc.ODCEdgeType;
import com.ibm.wsspi.odc.ODCNode;

/**
 * An edge from a parent node to a child node.
 */
public class ODCEdgeImpl implements ODCEdge
{
    private final ODCNode src;
    private final ODCNode dst;
    private final ODCEdgeType type;

    public ODCEdgeImpl( ODCNode src, ODCNode dst, ODCEdgeType type )
    {
        this.src = src;
        this.dst = dst;
        this.type = type;
    }

    public ODCNode getSrcNode()
    {
        return src;
    }

    public ODCNode getDstNode()
    {
        return dst;
    }

    public ODCEdgeType getType()
    {
        return type;
    }

    public String toString()
    {
        // Both nodes must be non-null here, or toString throws NullPointerException; the
        // constructor does not check them.
        return src.getPath() + " --> " + dst.getPath();
    }
}
