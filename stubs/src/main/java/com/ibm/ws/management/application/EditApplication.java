// Stand-in for the application server's application edit: the edition records of an application.
package com.ibm.ws.management.application;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.application.EditionInfo;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.ws.management.application.task.ConfigRepoHelper;
import com.ibm.ws.sm.workspace.RepositoryContext;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The records are kept in the workspace of the session (the repository without one) as
 * applications/&lt;app&gt;.ear/ibm-edition-metadata.props (edition.&lt;name&gt;.state / .desc).
 */
public class EditApplication {
    private static final String RECORDS = "ibm-edition-metadata.props";

    private final String appName;
    private final String sessionId;

    /** An edit of the application in the workspace of that session (the other arguments are the host's edit options). */
    public EditApplication(String appName, java.util.Hashtable options, java.util.Locale locale, String sessionId, String target) {
        this.appName = appName;
        this.sessionId = sessionId;
    }

    /** Records the editions, their states and descriptions, next to the records of the other editions. */
    public void setEditionInfo(EditionInfo[] editions) throws AdminException {
        inApplication(true, app -> {
            Properties records = records(app);
            for (EditionInfo edition : editions) {
                records.setProperty("edition." + edition.getEdition() + ".state", edition.getEditionState());
                if (edition.getDescription() != null) {
                    records.setProperty("edition." + edition.getEdition() + ".desc", edition.getDescription());
                }
            }
            File dir = new File(app.getPath());
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, RECORDS))) {
                records.store(out, null);
            }
            return null;
        });
    }

    /** The record of that edition, none if the application has no such edition installed. */
    public EditionInfo[] getEditionInfo(String edition) throws AdminException {
        return inApplication(false, app -> app.findContext("deployments/" + EditionHelper.getCompositeName(appName, edition)) == null
                ? new EditionInfo[0] : new EditionInfo[] { toEditionInfo(records(app), appName, edition) });
    }

    /** An edition as its records tell it: ACTIVE unless another state was recorded. */
    public static EditionInfo toEditionInfo(Properties records, String appName, String edition) {
        EditionInfo info = new EditionInfo(appName, edition, records.getProperty("edition." + edition + ".state", "ACTIVE"));
        info.setDescription(records.getProperty("edition." + edition + ".desc"));
        return info;
    }

    private interface AppWork<T> {
        T run(RepositoryContext app) throws Exception;
    }

    private <T> T inApplication(boolean save, AppWork<T> work) throws AdminException {
        try {
            return ConfigRepoHelper.inWorkSpace(sessionId, save, workSpace -> {
                RepositoryContext app = workSpace.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName()
                        + "/applications/" + appName + ".ear");
                if (app == null) {
                    throw new IOException("application " + appName + " is not installed");
                }
                return work.run(app);
            });
        } catch (Exception e) {
            throw new AdminException(e, "cannot read or record the editions of " + appName);
        }
    }

    private static Properties records(RepositoryContext app) throws Exception {
        Properties records = new Properties();
        if (app.isAvailable(RECORDS)) {
            app.extract(RECORDS, false);
            try (InputStream in = new FileInputStream(new File(app.getPath(), RECORDS))) {
                records.load(in);
            }
        }
        return records;
    }
}
