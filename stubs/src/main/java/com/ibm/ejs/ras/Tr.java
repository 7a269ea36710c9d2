// Stand-in for the application server's trace facility: messages go to java.util.logging, keys are looked up in the
// component's message bundle.
package com.ibm.ejs.ras;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;

public class Tr {
    public static TraceComponent register(Class<?> c, String group, String bundle) {
        return new TraceComponent(c.getName(), group, bundle);
    }
    public static TraceComponent register(Class<?> c, String group) { return register(c, group, null); }
    public static TraceComponent register(Class<?> c) { return register(c, null, null); }
    public static TraceComponent register(String name, String group, String bundle) {
        return new TraceComponent(name, group, bundle);
    }
    public static TraceComponent register(String name, String group) { return register(name, group, null); }
    public static TraceComponent register(String name) { return register(name, null, null); }

    public static void entry(TraceComponent tc, String method) { log(tc, Level.FINER, "ENTRY " + method, null); }
    public static void entry(TraceComponent tc, String method, Object data) { log(tc, Level.FINER, "ENTRY " + method, data); }
    public static void exit(TraceComponent tc, String method) { log(tc, Level.FINER, "RETURN " + method, null); }
    public static void exit(TraceComponent tc, String method, Object data) { log(tc, Level.FINER, "RETURN " + method, data); }
    public static void debug(TraceComponent tc, String msg) { log(tc, Level.FINEST, msg, null); }
    public static void debug(TraceComponent tc, String msg, Object data) { log(tc, Level.FINEST, msg, data); }
    public static void event(TraceComponent tc, String msg) { log(tc, Level.FINE, msg, null); }
    public static void event(TraceComponent tc, String msg, Object data) { log(tc, Level.FINE, msg, data); }
    public static void dump(TraceComponent tc, String msg, Object data) { log(tc, Level.FINEST, msg, data); }

    public static void info(TraceComponent tc, String key) { message(tc, Level.INFO, key, null); }
    public static void info(TraceComponent tc, String key, Object args) { message(tc, Level.INFO, key, args); }
    /**
     * Audit goes out as plain INFO here, while the server's trace facility has its own audit level
     * between info and warning.
     */
    public static void audit(TraceComponent tc, String key) { message(tc, Level.INFO, key, null); }
    public static void audit(TraceComponent tc, String key, Object args) { message(tc, Level.INFO, key, args); }
    public static void service(TraceComponent tc, String key) { message(tc, Level.INFO, key, null); }
    public static void service(TraceComponent tc, String key, Object args) { message(tc, Level.INFO, key, args); }
    public static void warning(TraceComponent tc, String key) { message(tc, Level.WARNING, key, null); }
    public static void warning(TraceComponent tc, String key, Object args) { message(tc, Level.WARNING, key, args); }
    public static void error(TraceComponent tc, String key) { message(tc, Level.SEVERE, key, null); }
    public static void error(TraceComponent tc, String key, Object args) { message(tc, Level.SEVERE, key, args); }
    /**
     * Fatal goes out as SEVERE here, while the server's trace facility has a separate fatal level.
     */
    public static void fatal(TraceComponent tc, String key) { message(tc, Level.SEVERE, key, null); }
    public static void fatal(TraceComponent tc, String key, Object args) { message(tc, Level.SEVERE, key, args); }

    public static void fireTraceEvent(int level, TraceComponent tc, String method, String msg, Object data) {
        log(tc, Level.FINE, method == null ? msg : method + " " + msg, data);
    }

    private static void log(TraceComponent tc, Level level, String msg, Object data) {
        if (tc != null && tc.logger.isLoggable(level)) {
            tc.logger.log(level, data == null ? msg : msg + " " + text(data));
        }
    }

    private static void message(TraceComponent tc, Level level, String key, Object args) {
        if (tc == null || !tc.logger.isLoggable(level)) {
            return;
        }
        Object[] params = args == null ? new Object[0] : args instanceof Object[] ? (Object[]) args : new Object[] { args };
        tc.logger.log(level, format(tc.getResourceBundleName(), key, params));
        if (level == Level.SEVERE && params.length > 0 && params[params.length - 1] instanceof Throwable) {
            tc.logger.log(Level.FINE, key, (Throwable) params[params.length - 1]);
        }
    }

    static String format(String bundleName, String key, Object[] params) {
        String pattern = key;
        if (bundleName != null) {
            try {
                pattern = ResourceBundle.getBundle(bundleName).getString(key);
            } catch (MissingResourceException e) {
                pattern = key;
            }
        }
        if (params == null || params.length == 0) {
            return pattern;
        }
        try {
            return MessageFormat.format(pattern, params);
        } catch (IllegalArgumentException e) {
            return pattern + " " + Arrays.toString(params);
        }
    }

    private static String text(Object data) {
        return data instanceof Object[] ? Arrays.deepToString((Object[]) data) : String.valueOf(data);
    }
}
