// Stand-in for the application server's application edit: the edition records of an application.
package com.ibm.ws.management.application;

import com.ibm.websphere.management.application.EditionInfo;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class EditApplication {
    private final String appName;
    private final String sessionId;

    /** An edit of the application in the workspace of that session (the other arguments are the host's edit options). */
    public EditApplication(String appName, java.util.Hashtable options, java.util.Locale locale, String sessionId, String target) {
        this.appName = appName;
        this.sessionId = sessionId;
    }

    /**
     * Records the editions, their states and descriptions in the workspace as
     * applications/&lt;app&gt;.ear/editions.properties (edition.&lt;name&gt;.state / .desc).
     */
    public void setEditionInfo(EditionInfo[] editions) throws AdminException {
        Properties records = new Properties();
        for (EditionInfo edition : editions) {
            records.setProperty("edition." + edition.getEdition() + ".state", edition.getEditionState());
            if (edition.getDescription() != null) {
                records.setProperty("edition." + edition.getEdition() + ".desc", edition.getDescription());
            }
        }
        try {
            WorkSpace workSpace = WorkSpaceManagerFactory.getManager().getWorkSpace(sessionId);
            File app = new File(workSpace.findContext("cells/" + com.ibm.websphere.management.AdminServiceFactory.getAdminService().getCellName()
                    + "/applications/" + appName + ".ear").getPath());
            app.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(app, "editions.properties"))) {
                records.store(out, null);
            }
        } catch (IOException | RuntimeException | com.ibm.ws.sm.workspace.WorkSpaceException e) {
            throw new AdminException(e, "cannot record the editions of " + appName);
        }
    }
}
