// Stand-in for the application server's application management helper.
package com.ibm.websphere.management.application;

public class AppManagementHelper {
    /** System applications are installed under the systemApps directory. */
    public static boolean isSystemApp(String deployPath) {
        return deployPath != null && deployPath.replace('\\', '/').indexOf("/systemApps/") >= 0;
    }
}
