// Stand-in for the application server's ODC tree change event.
package com.ibm.wsspi.odc;

public interface ODCEvent {
    /** The node type, edge type or property descriptor that the event is about. */
    ODCEventType getEventType();

    long getGenerationNumber();

    /** True when the change is local to this process and is not sent to other processes. */
    boolean isLocal();

    String getTransactionName();

    Object getAttachment();
}
