// Stand-in for the application server's admin helper: the platform facts of this process.
package com.ibm.ws.management;

import com.ibm.ws.util.PlatformHelper;
import com.ibm.ws.util.PlatformHelperFactory;

public class AdminHelper {
    public static PlatformHelper getPlatformHelper() { return PlatformHelperFactory.getPlatformHelper(); }

    private static final AdminHelper instance = new AdminHelper();

    public static AdminHelper getInstance() { return instance; }

    /** Whether servers listen on every interface (system property com.ibm.websphere.network.useMultiHome, default true). */
    public Boolean useMultiHome() { return Boolean.valueOf(System.getProperty("com.ibm.websphere.network.useMultiHome", "true")); }

    public String getHostName() throws java.net.UnknownHostException { return java.net.InetAddress.getLocalHost().getHostName(); }
}
