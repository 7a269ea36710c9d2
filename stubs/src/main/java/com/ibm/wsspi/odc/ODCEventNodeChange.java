// Stand-in for the application server's ODC node added/removed event.
package com.ibm.wsspi.odc;

public interface ODCEventNodeChange extends ODCEvent {
    boolean isAdd();

    ODCNode getNode();
}
