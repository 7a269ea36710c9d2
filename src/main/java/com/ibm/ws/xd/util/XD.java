package com.ibm.ws.xd.util;

/**
 * Tells whether the extension and its options are enabled in this process. The settings are the system properties
 * xd.enabled, xd.enabled.OO (on-demand option), xd.enabled.CG (compute grid) and xd.enabled.DG (data grid), which the
 * server's start sets from its configuration.
 */
public class XD {
    public static boolean isEnabled() {
        // True only when the property is "true", case ignored. When it is absent, this is false.
        // Each option also needs xd.enabled.
        return Boolean.getBoolean("xd.enabled");
    }

    public static boolean isEnabledOO() {
        return isEnabled() && Boolean.getBoolean("xd.enabled.OO");
    }

    public static boolean isEnabledCG() {
        return isEnabled() && Boolean.getBoolean("xd.enabled.CG");
    }

    public static boolean isEnabledDG() {
        return isEnabled() && Boolean.getBoolean("xd.enabled.DG");
    }
}
