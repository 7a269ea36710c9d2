package com.ibm.ws.console.middlewareserver;

import java.util.Locale;
import org.apache.struts.util.MessageResources;

/** Helpers of the middleware server pages. */
public class MiddlewareServerUtils {
    /** The session attribute naming the server type the pages show. */
    public static final String SERVERTYPE_KEY = "com.ibm.ws.console.middlewareserver.serverType";

    /** The title key of a server type, "middlewareserver.<type>.displayName", or the generic one. */
    public static String getDisplayNameKey(String serverType, Locale locale, MessageResources messages) {
        return key(serverType, "displayName", locale, messages);
    }

    /** The description key of a server type, "middlewareserver.<type>.description", or the generic one. */
    public static String getDescriptionKey(String serverType, Locale locale, MessageResources messages) {
        return key(serverType, "description", locale, messages);
    }

    /**
     * Falls back to the generic key when the locale's messages lack the type's own key. For type
     * "X" and "description", "middlewareserver.X.description" is tried first, then
     * "middlewareserver.description". A null serverType gives "middlewareserver.null.<what>".
     */
    private static String key(String serverType, String what, Locale locale, MessageResources messages) {
        String key = "middlewareserver." + serverType + "." + what;
        return messages.isPresent(locale, key) ? key : "middlewareserver." + what;
    }
}
