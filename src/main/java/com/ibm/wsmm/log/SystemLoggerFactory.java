package com.ibm.wsmm.log;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Makes SystemLoggers, named by the given name or class name; the group is not used.
 */
public class SystemLoggerFactory implements LoggerFactory {

    public Logger register(String name, String group, String messageBundle) {
        ResourceBundle rb = null;
        try {
            // A null name skips the lookup, because getBundle throws on null.
            rb = messageBundle == null ? null : ResourceBundle.getBundle(messageBundle);
        } catch (MissingResourceException e) {
            // Messages then show as their keys.
        }
        // Both flags are false, so levels come from the logging configuration.
        return new SystemLogger(name, false, false, rb);
    }

    public Logger register(Class resourceClass, String group, String messageBundle) {
        return register(resourceClass.getName(), group, messageBundle);
    }

    public DebugLogger registerDebug(String name, String group) {
        // Debug loggers get no bundle, so their text is logged as given.
        return new SystemLogger(name, false, false);
    }

    public DebugLogger registerDebug(Class resourceClass, String group) {
        return registerDebug(resourceClass.getName(), group);
    }
}
