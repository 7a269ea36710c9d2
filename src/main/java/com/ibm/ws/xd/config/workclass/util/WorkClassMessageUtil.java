package com.ibm.ws.xd.config.workclass.util;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.ras.RASMessageCatalog;

import java.util.Locale;

/**
 * Utility class to get Localized messages. Uses the work class
 * resource bundle
 */
public class WorkClassMessageUtil implements WorkClassConstants {

    /**
     * Trace output for this class goes to the "admin.workclass" group and uses the same
     * workclassNLS bundle that the catalogs below read from.
     */
    private static final TraceComponent tc = Tr.register(WorkClassMessageUtil.class, "admin.workclass",
                                                         "com.ibm.ws.xd.config.workclass.exceptions.workclassNLS");


    /**
     * 
     * Gets a Localized message
     * 
     * @param error The error to retrieve the message for.
     * @param args The arguments to insert into the message.
     * @return The Localized message.
     */
    public static String getLocalizedMessage(String error, String[] args) {
        String msg;
        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "locale: " + Locale.getDefault().toString());
        }

        // A new catalog is built on every call, so a change to the JVM default locale takes effect
        // on the next message without a restart.
        RASMessageCatalog msgCatalog =
            new RASMessageCatalog("com.ibm.ws.xd.config.workclass.exceptions.workclassNLS", Locale.getDefault());
        msg = msgCatalog.getMessage(error, args);
        return msg;
    }

    /**
     * 
     * Gets a Localized message
     * 
     * @param error The error to retrieve the message for.
     * @param args The arguments to insert into the message.
     * @param locale The locale of the message.
     * @return The Localized message.
     */
    public static String getLocalizedMessage(String error, String[] args, Locale locale) {
        // Unlike the overload above, the caller picks the locale; a null locale fails in the debug
        // trace before any catalog lookup is made.
        String msg;

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "locale: " + locale.toString());
        }

        RASMessageCatalog msgCatalog =
            new RASMessageCatalog("com.ibm.ws.xd.config.workclass.exceptions.workclassNLS", locale);
        msg = msgCatalog.getMessage(error, args);
        return msg;
    }


}
