// Stand-in for the application server's ODC edge type, seen from one of its two node types.
package com.ibm.wsspi.odc;

public interface ODCEdgeType extends ODCEventType {
    /** The other type can be a parent of this one. */
    boolean isParent();

    /** The other type can be a child of this one. */
    boolean isChild();

    /** A node of this type can relate to many nodes of the other type. */
    boolean toMany();

    boolean toOne();

    /** A node of the other type can relate to many nodes of this type. */
    boolean fromMany();

    ODCNodeType getParentType();

    ODCNodeType getChildType();
}
