// Stand-in for the application server's ODC property change event.
package com.ibm.wsspi.odc;

public interface ODCEventSetProperty extends ODCEvent {
    ODCNode getNode();

    ODCPropertyDescriptor getPropertyDescriptor();

    /** The new value, unwrapped. */
    Object getNewValue();

    /** The value before the change, unwrapped. */
    Object getOldValue();
}
