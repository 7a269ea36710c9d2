// Stand-in for the application server's message-bundle lookup.
package com.ibm.ejs.ras;

public class TraceNLS {
    private final String bundleName;

    private TraceNLS(String bundleName) { this.bundleName = bundleName; }

    public static TraceNLS getTraceNLS(String bundleName) { return new TraceNLS(bundleName); }
    /**
     * The caller is ignored here and the bundle is found by name alone; the server uses the caller
     * to find it.
     */
    public static TraceNLS getTraceNLS(Class<?> caller, String bundleName) { return new TraceNLS(bundleName); }

    public static String getFormattedMessage(String bundleName, String key, Object[] args, String defaultText) {
        String text = Tr.format(bundleName, key, args);
        return text.equals(key) && defaultText != null ? defaultText : text;
    }
    public static String getFormattedMessage(Class<?> caller, String bundleName, String key, Object[] args, String defaultText) {
        return getFormattedMessage(bundleName, key, args, defaultText);
    }

    public String getString(String key) { return Tr.format(bundleName, key, null); }
    public String getString(String key, String defaultText) {
        String text = getString(key);
        return text.equals(key) && defaultText != null ? defaultText : text;
    }
    public String getFormattedMessage(String key, Object[] args, String defaultText) {
        return getFormattedMessage(bundleName, key, args, defaultText);
    }
}
