/*
 * A list resource bundle that maps each message key to its English text, where {0} and {1} stand
 * for the values the caller passes in when it formats the message.
 */
package com.ibm.ws.xd.healthconfig.monitor.impl;

import java.util.ListResourceBundle;

/**
 * English messages for the health configuration monitor, the base bundle of the locale bundles.
 */
public class healthconfigMonitorNLS extends ListResourceBundle {

    /**
     * Gives the bundle's table itself; ListResourceBundle reads it when the bundle is first looked
     * up and builds its key lookup from it.
     */
    public Object[][] getContents() {
        return resources;
    }

    /**
     * Each row is a key followed by its text; a null key or text makes the bundle's lookup throw
     * NullPointerException when it loads.
     */
    private static final Object[][] resources = {
        {"ERROR_SAVING_HEALTHCLASS_DURING_CLEANUP",
            "WXDO8006E: An error occurred saving health class {0} while removing the target membership of a deleted target member. The exception is {1}."},
        {"ERROR_DURING_HEALTHCLASS_CLEANUP",
            "WXDO8007E: An error occurred cleaning up the health classes after the target member {0} was deleted. The exception is {1}."},
        {"ERROR_HEALTHCONFIG_MONITOR",
            "WXDO8008E: An error occurred in the health configuration monitor: {0}"},
        {"ERROR_INITIALIZING",
            "WXDO8101E: The health policy monitor MBean could not be activated. The exception is: {0}."},
        {"INFO_INITIALIZATION_COMPLETE",
            "WXDO8102I: The health configuration monitor is registered as a listener of the ConfigRepository."},
        {"ERROR_READING_HEALTH_CLASS_ON_CHANGE_START",
            "WXDO8103E: An error occurred reading health class {0} before its change. The exception is {1}."},
        {"ERROR_READING_HEALTH_CLASS_ON_CHANGE_COMPLETE",
            "WXDO8104E: An error occurred reading health class {0} after its change. The exception is {1}."},
        {"ERROR_SENDING_NOTIFICATION", "WXDO8105E: An error occurred sending a notification. The exception is {0}."}
    };
}
