// Stand-in for the application server's logger helper: puts java.util.logging loggers into named trace groups.
package com.ibm.ws.logging;

import java.util.logging.Logger;

public class LoggerHelper {
    /** The group only selects loggers in the server's trace specification, which plain java.util.logging has not. */
    public static void addLoggerToGroup(Logger logger, String group) {
    }
}
