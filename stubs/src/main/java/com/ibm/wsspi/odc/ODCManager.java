// Stand-in for the application server's ODC manager: the schema (node types, edge types, property descriptors)
// and the named trees.
package com.ibm.wsspi.odc;

public interface ODCManager {
    /** The tree of that name, or null. */
    ODCTree findTree(String name) throws ODCException;

    ODCTree getTree(String name) throws ODCException;

    /** The tree of that name, created with a root of that type if missing. */
    ODCTree getTree(String name, ODCNodeType rootType) throws ODCException;

    ODCSchema getSchema();

    ODCNodeType getNodeType(String name);

    /**
     * The edge type between the two node types as tree events carry it (seen from the parent's side), whichever of
     * the two is the parent; null if they have no relationship.
     */
    ODCEdgeType findEdgeType(ODCNodeType a, ODCNodeType b) throws ODCException;

    /** The node type of that name, created if missing. */
    ODCNodeType createNodeType(String name);

    /**
     * The edge type from parent type to child type, created if missing. toMany: a parent may have many such
     * children; fromMany: a child may have many such parents; linked: the child is not owned by (not removed with)
     * this parent.
     */
    ODCEdgeType createEdgeType(ODCNodeType parent, ODCNodeType child, boolean toMany, boolean fromMany, boolean linked);

    /**
     * The property descriptor of that name on the node type, created if missing. custom: set from the custom property
     * of that name; required: a node of the type must have a value.
     */
    ODCPropertyDescriptor createPropertyDescriptor(ODCNodeType nodeType, String name, ODCPropertyType type,
                                                   Object defaultValue, boolean custom, boolean required);
}
