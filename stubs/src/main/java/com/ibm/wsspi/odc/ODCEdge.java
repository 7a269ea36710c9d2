// Stand-in for the application server's ODC edge between a parent and a child node.
package com.ibm.wsspi.odc;

public interface ODCEdge {
    ODCNode getSrcNode();

    ODCNode getDstNode();

    ODCEdgeType getType();
}
