// Stand-in for the application server's ODC tree listener.
package com.ibm.wsspi.odc;

public interface ODCListener {
    void handleEvent(ODCEvent event) throws Exception;

    /** The event types the listener wants, or null for all. */
    ODCEventType[] interestEventTypes();
}
