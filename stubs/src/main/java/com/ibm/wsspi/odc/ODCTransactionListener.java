// Stand-in for the application server's ODC listener that gets the events of a whole transaction at once.
package com.ibm.wsspi.odc;

public interface ODCTransactionListener extends ODCListener {
    void handleEvents(ODCEvent[] events) throws Exception;
}
