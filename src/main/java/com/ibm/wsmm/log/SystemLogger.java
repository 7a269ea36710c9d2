/*
 * Adapts the wsmm Logger calls to one java.util.logging logger found by name. Every level method
 * goes through the private log, which drops a message whose level is off. Otherwise log builds a
 * LogRecord carrying the bundle, so the message is looked up as a key, and attaches the argument
 * as parameters. ffFilter instead logs at SEVERE with the throwable attached and no bundle.
 */
package com.ibm.wsmm.log;

import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * A Logger over java.util.logging: debug is FINE, entry/exit FINER, then INFO, WARNING and SEVERE.
 */
public class SystemLogger implements Logger {

    private final java.util.logging.Logger jul;

    private final ResourceBundle bundle;

    public SystemLogger(String name, boolean debug, boolean entry) {
        this(name, debug, entry, null);
    }

    /** debug and entry turn on the FINE and FINER levels of the underlying logger. */
    public SystemLogger(String name, boolean debug, boolean entry, ResourceBundle bundle) {
        // getLogger hands back the same logger for the same name, so SystemLoggers sharing a name
        // share the level set below.
        jul = java.util.logging.Logger.getLogger(name);
        this.bundle = bundle;
        // entry takes precedence because FINER also lets FINE through. With neither flag the level
        // is left unset and comes from the parent logger.
        if (entry) {
            jul.setLevel(Level.FINER);
        } else if (debug) {
            jul.setLevel(Level.FINE);
        }
    }

    /**
     * These read the logger's effective level, so a level changed elsewhere shows here too.
     */
    public boolean isDebugEnabled() { return jul.isLoggable(Level.FINE); }

    public boolean isEntryEnabled() { return jul.isLoggable(Level.FINER); }

    public void debug(String msg) { log(Level.FINE, msg, null); }

    public void debug(String msg, Object arg) { log(Level.FINE, msg, arg); }

    public void entry(String msg) { log(Level.FINER, "ENTRY " + msg, null); }

    public void entry(String msg, Object arg) { log(Level.FINER, "ENTRY " + msg, arg); }

    public void exit(String msg) { log(Level.FINER, "RETURN " + msg, null); }

    public void exit(String msg, Object arg) { log(Level.FINER, "RETURN " + msg, arg); }

    public void info(String msg) { log(Level.INFO, msg, null); }

    public void info(String msg, Object arg) { log(Level.INFO, msg, arg); }

    public void warning(String msg) { log(Level.WARNING, msg, null); }

    public void warning(String msg, Object arg) { log(Level.WARNING, msg, arg); }

    public void error(String msg) { log(Level.SEVERE, msg, null); }

    public void error(String msg, Object arg) { log(Level.SEVERE, msg, arg); }

    public void ffFilter(Throwable th, String sourceId, String probeId, Object callerThis, Object[] objectArray) {
        // A null objectArray prints as "null".
        LogRecord r = new LogRecord(Level.SEVERE, "FFDC " + sourceId + " " + probeId + " " + FmtUtils.fmt(objectArray));
        r.setThrown(th);
        r.setLoggerName(jul.getName());
        jul.log(r);
    }

    private void log(Level level, String msg, Object arg) {
        // Returning early avoids building a record for a level that is off.
        if (!jul.isLoggable(level)) {
            return;
        }
        LogRecord r = new LogRecord(level, msg);
        r.setLoggerName(jul.getName());
        r.setResourceBundle(bundle);
        // An Object[] becomes the parameter list itself, so {0} and {1} take its first two
        // elements. Any other non-null argument fills {0}, and a null argument leaves no
        // parameters.
        if (arg instanceof Object[]) {
            r.setParameters((Object[]) arg);
        } else if (arg != null) {
            r.setParameters(new Object[] { arg });
        }
        jul.log(r);
    }
}
