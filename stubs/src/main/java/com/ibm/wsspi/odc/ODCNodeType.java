// Stand-in for the application server's ODC node type.
package com.ibm.wsspi.odc;

public interface ODCNodeType extends ODCEventType {
    /** The edge type between this type and that one, seen from this side, or null if they have no relationship. */
    ODCEdgeType getEdgeType(ODCNodeType that);

    /** The property descriptor of that name, or null. */
    ODCPropertyDescriptor getPropertyDescriptor(String name);

    /** The property descriptor of that name; with create set, an unknown name gets a new custom descriptor. */
    ODCPropertyDescriptor getPropertyDescriptor(String name, boolean create);

    ODCPropertyDescriptor[] getPropertyDescriptors();
}
