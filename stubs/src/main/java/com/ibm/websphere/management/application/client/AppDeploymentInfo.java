// Stand-in for the application server's deployment wizard: the archive being deployed.
package com.ibm.websphere.management.application.client;

import java.io.File;
import java.util.Hashtable;

public class AppDeploymentInfo {
    private final String appDisplayName;

    /** The archive at that path; its name is the "appname" option, else the archive's file name without ".ear". */
    public AppDeploymentInfo(String archive, Hashtable options) {
        String name = new File(archive).getName();
        appDisplayName = options.get("appname") != null ? (String) options.get("appname")
                : name.endsWith(".ear") ? name.substring(0, name.length() - 4) : name;
    }

    public String getAppDisplayName() { return appDisplayName; }
}
