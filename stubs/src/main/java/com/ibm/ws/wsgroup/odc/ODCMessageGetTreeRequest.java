// Stand-in for the application server's ODC message asking a member for its tree.
package com.ibm.ws.wsgroup.odc;

public class ODCMessageGetTreeRequest extends ODCMessage {
    private final boolean respondWithXml;

    public ODCMessageGetTreeRequest(boolean respondWithXml) {
        this.respondWithXml = respondWithXml;
    }

    /** The answer carries the tree as compressed XML rather than as events. */
    public boolean respondWithXml() {
        return respondWithXml;
    }

    public String toString() {
        return "GetTreeRequest";
    }
}
