// Stand-in for the application server's ODC group messages.
package com.ibm.ws.wsgroup.odc;

public abstract class ODCMessage implements java.io.Serializable {
    /** Asks a member for its whole tree as XML. */
    public static final ODCMessageGetTreeRequest GET_TREE_REQUEST = new ODCMessageGetTreeRequest(true);
}
