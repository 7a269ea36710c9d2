// Stand-in for the application server's admin helper: the platform facts of this process.
package com.ibm.ws.management;

import com.ibm.ws.util.PlatformHelper;
import com.ibm.ws.util.PlatformHelperFactory;

public class AdminHelper {
    public static PlatformHelper getPlatformHelper() { return PlatformHelperFactory.getPlatformHelper(); }
}
