// Stand-in for the application server's console: configuration helpers.
package com.ibm.ws.console.core.utils;

import java.util.List;

public class ConsoleUtils {
    /** True when one of the modified documents is server configuration, which a server reads only at start. */
    public static boolean requiresServerRestart(List modifiedDocuments) {
        for (Object document : modifiedDocuments) {
            if (String.valueOf(document).contains("/servers/")) return true;
        }
        return false;
    }
}
