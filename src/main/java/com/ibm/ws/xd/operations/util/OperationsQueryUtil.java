package com.ibm.ws.xd.operations.util;

/** Helpers of the runtime operations queries. */
public class OperationsQueryUtil {
    /** The parts of a collapsed resource id: "cell:node:server" gives {"cell", "node", "server"}. */
    public static String[] breakCollapsedId(String collapsedId) {
        // The argument is a regex, and trailing empty parts are dropped. "cell:node:" gives
        // {"cell", "node"}, and an id with no colon gives a one-element array.
        return collapsedId.split(":");
    }
}
