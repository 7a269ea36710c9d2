// Stand-in for the application server's ODC property descriptor.
package com.ibm.wsspi.odc;

public interface ODCPropertyDescriptor extends ODCEventType {
    ODCNodeType getNodeType();

    ODCPropertyType getType();

    Object getDefaultValue();

    /** Set from a custom property of the configuration object of the same name. */
    boolean isCustom();

    Object fromString(String s);

    /** Shared with the other processes of the cell. */
    boolean isGlobal();
}
