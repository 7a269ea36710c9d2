// Stand-in for the application server's application deployment utilities.
package com.ibm.websphere.management.application;

import com.ibm.ws.runtime.service.ConfigRoot;
import com.ibm.ws.runtime.service.Repository;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppDeploymentUtil {
    /** The system applications of the repository's cell: the folders "<app>.ear" under the cell's systemApps. */
    public static List listSystemApps(Repository repository) {
        List apps = new ArrayList();
        String[] names = new File(repository.getConfigRoot().getAbsolutePath(ConfigRoot.CELL, "systemApps")).list();
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i].endsWith(".ear")) {
                apps.add(names[i].substring(0, names[i].length() - ".ear".length()));
            }
        }
        return apps;
    }
}
