// Stand-in for the application server's ODC message answering a tree request: the tree, and the contributors whose
// data it holds.
package com.ibm.ws.wsgroup.odc;

import com.ibm.wsspi.odc.ODCEvent;
import java.util.Map;

public class ODCMessageGetTreeResponse extends ODCMessage {
    private final Map contributorInfo;
    private final long generationNumber;
    private final byte[] compressedXml;
    private final ODCEvent[] events;

    public ODCMessageGetTreeResponse(Map contributorInfo, long generationNumber, byte[] compressedXml) {
        this(contributorInfo, generationNumber, compressedXml, null);
    }

    public ODCMessageGetTreeResponse(Map contributorInfo, long generationNumber, ODCEvent[] events) {
        this(contributorInfo, generationNumber, null, events);
    }

    private ODCMessageGetTreeResponse(Map contributorInfo, long generationNumber, byte[] compressedXml, ODCEvent[] events) {
        this.contributorInfo = contributorInfo;
        this.generationNumber = generationNumber;
        this.compressedXml = compressedXml;
        this.events = events;
    }

    /** member name to ODCGroupMember */
    public Map getContributorInfo() {
        return contributorInfo;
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

    public String toString() {
        return "GetTreeResponse(" + contributorInfo.keySet() + ", generation " + generationNumber + ")";
    }
}
