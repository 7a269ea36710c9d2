// Stand-in for the application server's ODC edge added/removed event.
package com.ibm.wsspi.odc;

public interface ODCEventEdgeChange extends ODCEvent {
    boolean isAdd();

    ODCEdge getEdge();

    /** The parent node of the edge. */
    ODCNode getSrcNode();

    /** The child node of the edge. */
    ODCNode getDstNode();
}
