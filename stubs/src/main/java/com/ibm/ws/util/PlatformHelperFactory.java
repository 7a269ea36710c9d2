// Stand-in for the application server's platform facts factory.
package com.ibm.ws.util;

public class PlatformHelperFactory {
    private static final PlatformHelper helper = new PlatformHelper();

    public static PlatformHelper getPlatformHelper() {
        return helper;
    }
}
