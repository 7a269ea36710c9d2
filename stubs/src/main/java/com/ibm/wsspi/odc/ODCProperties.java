// Stand-in for the application server's ODC property set of one node.
package com.ibm.wsspi.odc;

import java.util.Map;

public interface ODCProperties {
    ODCPropertyDescriptor[] getDescriptors();

    /** The value (unwrapped), or the descriptor's default when none is set. */
    Object getProperty(ODCPropertyDescriptor desc);

    /** Sets the value (possibly wrapped with a priority); false if nothing changed or a higher priority value stays. */
    boolean setProperty(ODCPropertyDescriptor desc, Object value);

    /** Property name to unwrapped value, for the properties that have one. */
    Map getProperties();

    Map getProperties(boolean local);

    /** Sets each name (String) to its value, for the names this node type knows. */
    void addProperties(Map map);

    int size();

    /** The stored value (possibly wrapped) at that index, or null. */
    Object getValue(int index);

    ODCPropertyDescriptor getDescriptor(int index);

    boolean hasValues();
}
