package com.ibm.ws.xd.util;

/**
 * Platform checks for the extension's config commands.
 */
public class XDUtil {

    /**
     * The on-demand router serves local resources (the "localResource" routing action) on every
     * platform but z/OS.
     */
    public static boolean isLocalResourceActionTypeSupported() {
        // Follows isZOS, so it is false only on z/OS.
        return !XDPlatformHelper.isZOS();
    }
}
