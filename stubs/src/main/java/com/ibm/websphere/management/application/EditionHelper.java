// Stand-in for the application server's application edition naming: an edition of application "app" is installed as
// "app-edition<edition>" (the base edition as "app"); edition support comes with the extension (xd.enabled).
package com.ibm.websphere.management.application;

import com.ibm.websphere.management.AdminServiceFactory;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EditionHelper {
    public static final String EDITION = "-edition";

    public static boolean isEditionSupportEnabled() {
        return Boolean.getBoolean("xd.enabled");
    }

    /** "app-edition2" gives {"app", "2"}; a name without edition gives {name, ""}. */
    public static String[] getAppAndEdition(String compositeName) {
        int i = compositeName.indexOf(EDITION);
        return i < 0 ? new String[] { compositeName, "" }
                     : new String[] { compositeName.substring(0, i), compositeName.substring(i + EDITION.length()) };
    }

    /** The application and edition of an install or uninstall: the "edition" option when given, else from the name. */
    public static String[] getAppAndEdition(String appName, java.util.Hashtable options) {
        String edition = options == null ? null : (String) options.get("edition");
        return edition == null ? getAppAndEdition(appName) : new String[] { getAppAndEdition(appName)[0], edition };
    }

    /**
     * Whether an installed edition ("app-edition2", in this cell's applications/app.ear/deployments) is active: every
     * installed edition is (no edition state is kept).
     */
    public static boolean isAppActive(String compositeName) {
        return new File(System.getProperty("was.repository.root", "."), "cells/" + AdminServiceFactory.getAdminService().getCellName()
                + "/applications/" + getAppAndEdition(compositeName)[0] + ".ear/deployments/" + compositeName).isDirectory();
    }

    public static String getCompositeName(String appName, String edition) {
        return edition == null || edition.length() == 0 ? appName : appName + EDITION + edition;
    }

    /** The editions of the application installed in this cell (cells/<cell>/applications/<name>.ear), all active. */
    public static EditionInfo[] getApplicationEditions(String appName) {
        File dir = new File(System.getProperty("was.repository.root", "."),
                "cells/" + AdminServiceFactory.getAdminService().getCellName() + "/applications");
        List<EditionInfo> editions = new ArrayList<EditionInfo>();
        String[] names = dir.list();
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i].endsWith(".ear")) {
                String[] ae = getAppAndEdition(names[i].substring(0, names[i].length() - 4));
                if (ae[0].equals(appName)) {
                    editions.add(new EditionInfo(ae[0], ae[1], "ACTIVE"));
                }
            }
        }
        return editions.toArray(new EditionInfo[editions.size()]);
    }

    /**
     * The edition of the application that a server runs, from the server's deployed applications
     * ("<name>.ear/deployments/<name>"); "" for the base edition, null if the server runs none.
     */
    public static String getActiveEditionOnServer(String appName, List deployedApplications) {
        for (Iterator i = deployedApplications.iterator(); i.hasNext();) {
            String entry = (String) i.next();
            String name = entry.substring(entry.lastIndexOf('/') + 1);
            String[] ae = getAppAndEdition(name);
            if (ae[0].equals(appName)) {
                return ae[1];
            }
        }
        return null;
    }
}
