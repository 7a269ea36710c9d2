// Stand-in for the application server's application edition naming: an edition of application "app" is installed as
// "app-edition<edition>" (the base edition as "app"); edition support comes with the extension (xd.enabled).
package com.ibm.websphere.management.application;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.ws.management.application.EditApplication;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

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
     * Whether an installed edition ("app-edition2", in this cell's applications/app.ear/deployments) is active: so
     * recorded, or without a record of its state.
     */
    public static boolean isAppActive(String compositeName) {
        String[] ae = getAppAndEdition(compositeName);
        EditionInfo[] editions = getApplicationEditions(ae[0]);
        for (int i = 0; i < editions.length; i++) {
            if (editions[i].getEdition().equals(ae[1])) {
                return "ACTIVE".equals(editions[i].getEditionState());
            }
        }
        return false;
    }

    public static String getCompositeName(String appName, String edition) {
        return edition == null || edition.length() == 0 ? appName : appName + EDITION + edition;
    }

    /**
     * The editions of the application installed in this cell's repository (cells/<cell>/applications/<name>.ear/
     * deployments/<name-editionX>), with the states recorded in the application's ibm-edition-metadata.props.
     */
    public static EditionInfo[] getApplicationEditions(String appName) {
        File app = new File(System.getProperty("was.repository.root", "."),
                "cells/" + AdminServiceFactory.getAdminService().getCellName() + "/applications/" + appName + ".ear");
        Properties records = new Properties();
        try (InputStream in = new FileInputStream(new File(app, "ibm-edition-metadata.props"))) {
            records.load(in);
        } catch (IOException e) {
            // no edition states recorded
        }
        List<EditionInfo> editions = new ArrayList<EditionInfo>();
        String[] names = new File(app, "deployments").list();
        for (int i = 0; names != null && i < names.length; i++) {
            String[] ae = getAppAndEdition(names[i]);
            if (ae[0].equals(appName)) {
                editions.add(EditApplication.toEditionInfo(records, ae[0], ae[1]));
            }
        }
        return editions.toArray(new EditionInfo[editions.size()]);
    }

    /** The editions of the application that the application management lists. */
    public static EditionInfo[] getApplicationEditions(String appName, AppManagement proxy) throws AdminException {
        List<EditionInfo> editions = new ArrayList<EditionInfo>();
        for (Object name : proxy.listApplications(new java.util.Hashtable(), null)) {
            String[] ae = getAppAndEdition((String) name);
            if (ae[0].equals(appName)) {
                editions.addAll(java.util.Arrays.asList(proxy.getEditionInfo(ae[0], ae[1], null, null)));
            }
        }
        return editions.toArray(new EditionInfo[editions.size()]);
    }

    /**
     * The edition of the application that a server runs, from the server's deployed applications
     * ("<name>.ear/deployments/<name>"): the active one of them, else the first; "" for the base edition, null if the
     * server runs none.
     */
    public static String getActiveEditionOnServer(String appName, List deployedApplications) {
        String first = null;
        for (Iterator i = deployedApplications.iterator(); i.hasNext();) {
            String entry = (String) i.next();
            String name = entry.substring(entry.lastIndexOf('/') + 1);
            String[] ae = getAppAndEdition(name);
            if (ae[0].equals(appName) && isAppActive(name)) {
                return ae[1];
            } else if (ae[0].equals(appName) && first == null) {
                first = ae[1];
            }
        }
        return first;
    }
}
