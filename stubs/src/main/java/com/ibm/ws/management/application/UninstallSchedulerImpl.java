// Stand-in for the application server's application uninstall: runs the uninstall tasks of the task providers, then
// removes the deployment from the configuration.
package com.ibm.ws.management.application;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.application.AppManagementExtensions;
import com.ibm.websphere.management.application.EditionHelper;
import com.ibm.websphere.management.application.Scheduler;
import com.ibm.websphere.management.application.task.AbstractTask;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import java.util.Hashtable;
import java.util.Vector;

public class UninstallSchedulerImpl implements Scheduler {
    private final String appName;
    private final Hashtable properties;
    private final WorkSpace workSpace;

    public UninstallSchedulerImpl(String appName, Hashtable properties, WorkSpace workSpace) {
        this.appName = appName;
        this.properties = properties;
        this.workSpace = workSpace;
    }

    public String getAppName() { return appName; }
    public Hashtable getProperties() { return properties; }
    public WorkSpace getWorkSpace() { return workSpace; }

    /**
     * Uninstalls: performs the uninstall tasks the task providers add, then removes the deployment
     * applications/&lt;app&gt;.ear/deployments/&lt;app[-editionE]&gt; with all it holds, and the application when it has no
     * deployment left; false (nothing removed) when a task refuses or the application is not installed.
     */
    public boolean uninstall() throws AdminException {
        try {
            Vector tasks = new Vector();
            for (AppManagementExtensions.AppDeploymentTaskProvider provider : AppManagementExtensions.getTaskProviders()) {
                provider.provideServerUninstallExtensions(tasks, this);
            }
            if (!AbstractTask.performTasks(tasks, this)) {
                return false;
            }
            String[] appAndEdition = EditionHelper.getAppAndEdition(appName, properties);
            RepositoryContext app = AppUtils.getContextFromArray(workSpace.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName())
                    .getChildren(AppUtils.getContextType("applications")).toArray(), appAndEdition[0] + ".ear", null, false);
            RepositoryContext deployment = app == null ? null : AppUtils.getContextFromArray(app.getChildren(AppUtils.getContextType("deployments")).toArray(),
                    EditionHelper.getCompositeName(appAndEdition[0], appAndEdition[1]), null, false);
            if (deployment == null) {
                return false;
            }
            deployment.delete(true);
            if (app.getChildren(AppUtils.getContextType("deployments")).isEmpty()) {
                app.delete(true);
            }
            return true;
        } catch (AdminException e) {
            throw e;
        } catch (Exception e) {
            throw new AdminException(e, "cannot uninstall " + appName);
        }
    }
}
