package com.ibm.ws.console.xdoperations.util;

import javax.servlet.http.HttpSession;

/** Helpers of the runtime operations pages. */
public class Utils {
    /** The help topic of the operations view of a context type; "" without one. */
    public static String getHelpTopic(String contextType) {
        // Null and empty give ""; "cluster" gives "xdoperations.cluster.help".
        return contextType == null || contextType.length() == 0 ? "" : "xdoperations." + contextType + ".help";
    }

    /** The session attribute the actions keep the shown resource of a context type under. */
    public static String resourceKey(String contextType) {
        // There is one key per context type, so each view keeps its own shown resource in the same
        // session.
        return "com.ibm.ws.console.xdoperations." + contextType + ".resourceName";
    }

    /** The name of the resource the operations view of the context type shows; "" for all of them. */
    public static String getResourceName(HttpSession session, String contextType) {
        Object name = session.getAttribute(resourceKey(contextType));
        // An unset attribute reads as "", meaning all resources.
        return name == null ? "" : name.toString();
    }
}
