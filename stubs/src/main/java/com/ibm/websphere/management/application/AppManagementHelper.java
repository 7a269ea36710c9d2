// Stand-in for the application server's application management helper.
package com.ibm.websphere.management.application;

public class AppManagementHelper {
    /** System applications are installed under the systemApps directory. */
    public static boolean isSystemApp(String deployPath) {
        return deployPath != null && deployPath.replace('\\', '/').indexOf("/systemApps/") >= 0;
    }

    /** Hidden applications are those the process setting com.ibm.websphere.management.application.hiddenApps lists (comma separated). */
    public static boolean isHiddenApp(String appName) {
        return java.util.Arrays.asList(System.getProperty("com.ibm.websphere.management.application.hiddenApps", "").split("\\s*,\\s*")).contains(appName);
    }
}
