// Stand-in for the application server's compute grid deployment step: the long-running (batch) modules of an
// application, as recorded when it was deployed: the property "longRunningModules" (module URIs, comma separated) of
// cells/<cell>/applications/<app>.ear/deployments/<app>/gridapp.properties under the config root.
package com.ibm.ws.grid;

import com.ibm.websphere.management.AdminServiceFactory;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class AppTypeDeploymentTask {
    /** The application's long-running module URIs; none when it has no record. */
    public static String[] listLRModuleNames(String appName) throws Exception {
        File record = new File(System.getProperty("was.repository.root"), "cells/" + AdminServiceFactory.getAdminService().getCellName()
            + "/applications/" + appName + ".ear/deployments/" + appName + "/gridapp.properties");
        Properties p = new Properties();
        if (record.isFile()) {
            try (InputStream in = new FileInputStream(record)) {
                p.load(in);
            }
        }
        String modules = p.getProperty("longRunningModules", "").trim();
        return modules.length() == 0 ? new String[0] : modules.split("\\s*,\\s*");
    }
}
