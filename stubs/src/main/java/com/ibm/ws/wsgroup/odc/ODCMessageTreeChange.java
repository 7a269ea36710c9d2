// Stand-in for the application server's ODC message carrying a member's tree changes (or its whole tree as its
// initial contribution).
package com.ibm.ws.wsgroup.odc;

import com.ibm.wsspi.odc.ODCEvent;

public class ODCMessageTreeChange extends ODCMessage {
    private final String transactionName;
    private final long generationNumber;
    private final byte[] compressedXml;
    private final ODCEvent[] events;
    private final boolean initialContribution;

    public ODCMessageTreeChange(String transactionName, long generationNumber, byte[] compressedXml, boolean initialContribution) {
        this(transactionName, generationNumber, compressedXml, null, initialContribution);
    }

    public ODCMessageTreeChange(String transactionName, long generationNumber, ODCEvent[] events, boolean initialContribution) {
        this(transactionName, generationNumber, null, events, initialContribution);
    }

    private ODCMessageTreeChange(String transactionName, long generationNumber, byte[] compressedXml, ODCEvent[] events,
                                 boolean initialContribution) {
        this.transactionName = transactionName;
        this.generationNumber = generationNumber;
        this.compressedXml = compressedXml;
        this.events = events;
        this.initialContribution = initialContribution;
    }

    public String getTransactionName() {
        return transactionName;
    }

    public long getGenerationNumber() {
        return generationNumber;
    }

    public byte[] getCompressedXml() {
        return compressedXml;
    }

    public ODCEvent[] getEvents() {
        return events;
    }

    public boolean isInitialContribution() {
        return initialContribution;
    }

    public String toString() {
        return "TreeChange(" + transactionName + ", generation " + generationNumber + ")";
    }
}
