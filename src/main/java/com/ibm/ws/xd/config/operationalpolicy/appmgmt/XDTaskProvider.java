package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.application.AppManagementExtensions;
import com.ibm.websphere.management.application.InstallScheduler;
import com.ibm.websphere.management.application.Scheduler;
import com.ibm.websphere.management.application.client.AppDeploymentException;
import com.ibm.websphere.management.application.client.AppDeploymentInfo;
import com.ibm.ws.xd.util.XD;

import java.util.Hashtable;
import java.util.Vector;

/**
 * XDTaskProvider is used to extend the app manager to provide additional XD specific tasks on the server side.
 * 
 * This class adds task handlers during install and uninstall when XD is enabled.
 * 
 * The class provides no custom client-side tasks.
 **/
public class XDTaskProvider implements AppManagementExtensions.AppDeploymentTaskProvider {

    /**
     * Trace is registered with the policyAppMgmtNLS bundle, so messages logged through it resolve
     * against that bundle.
     */
    protected static final TraceComponent traceComp = Tr.register(
            XDTaskProvider.class, 
            "admin.operationalpolicy.appmgmt",
    "com.ibm.ws.xd.config.operationalpolicy.appmgmt.policyAppMgmtNLS");

    public XDTaskProvider() {

    }

    /**
     * Appends the XDInstallApplicationTaskHandler to the install tasks if XD is enabled.
     * 
     * @param appInstTasks the Vector holding the install task handler class names
     * @param appInstInfo the InstallScheduler for this app
     */
    public void provideServerInstallExtensions(Vector appInstTasks,
            InstallScheduler appInstInfo)
            throws AppDeploymentException {

        if (traceComp.isEntryEnabled())
            Tr.entry(traceComp,
                    "provideServerInstallExtensions",
                    new Object[] { appInstTasks, appInstInfo, this });

        if (traceComp.isDebugEnabled()) {
            Tr.debug(traceComp,
                    "XDTaskProvider:  adding install task handler, if XD is enabled");
        }
        // With XD disabled the install task list is left untouched.
        if (XD.isEnabled()) {
            // Appended, so the XD install handler runs after the handlers already in the list.
            appInstTasks.addElement(XDInstallApplicationTaskHandler.class
                    .getName());
        }

        if (traceComp.isEntryEnabled())
            Tr.exit(traceComp, "provideServerInstallExtensions");
    }

    /**
     * Inserts the XDUninstallApplicationTaskHandler at the front of the uninstall tasks if XD
     * is enabled, so it runs before the other uninstall task handlers.
     * 
     * @param appUninstallTasks the Vector holding the uninstall task handler class names
     * @param appInstInfo the Scheduler for this app
     */
    public void provideServerUninstallExtensions(Vector appUninstallTasks,
            Scheduler appInstInfo) throws AppDeploymentException {

        if (traceComp.isEntryEnabled())
            Tr.entry(traceComp,
                    "provideServerUninstallExtensions",
                    new Object[] { appUninstallTasks, appInstInfo, this });

        if (traceComp.isDebugEnabled()) {
            Tr.debug(traceComp,
                    "XDTaskProvider:  adding uninstall task handler, if XD is enabled");
        }
        if (XD.isEnabled()) {
            // Index 0 puts the XD uninstall handler ahead of every handler already present.
            appUninstallTasks.insertElementAt(
                    XDUninstallApplicationTaskHandler.class.getName(), 0);
        }

        if (traceComp.isEntryEnabled())
            Tr.exit(traceComp, "provideServerUninstallExtensions");
    }

    /**
     * No client-side tasks are contributed.
     */
    public void provideClientDeploymentTasks(Vector tasks,
            AppDeploymentInfo deployInfo, Hashtable taskData)
            throws AppDeploymentException {

        return;
    }

    /**
     * No client-side edit tasks are provided.
     * 
     * @param appDeployTasks the Vector to hold the list of tasks
     * @param appDeployInfo the application deployment info to use to initialize tasks
     * @param appOptions the application options to use to initialize tasks
     */
    public void provideClientDeploymentTasksForEdit(Vector appDeployTasks,
            AppDeploymentInfo appDeployInfo, Hashtable appOptions)
            throws AppDeploymentException {

        return;

    }

    /**
     * No server-side edit extensions are provided.
     * 
     * @param appDeployTasks the tasks which have been built up in the list
     * @param appScheduler the UpdateScheduler to pass to the tasks
     */
    public void provideServerExtensionsForEdit(Vector appDeployTasks,
            Scheduler appScheduler) throws AppDeploymentException {

        return;

    }

    /**
     * No clean up tasks are provided for an install failure.
     * 
     * @param undoTaskList the tasks which have been built up in the list
     * @param appScheduler the scheduler to pass to the tasks.
     */
    public void provideExtensionsForInstallFailure(Vector undoTaskList,
            InstallScheduler appScheduler) throws AppDeploymentException {

        return;

    }

    /**
     * No clean up tasks are provided for an uninstall failure.
     * 
     * @param undoTaskList the tasks which have been built up in the list
     * @param appScheduler the scheduler to pass to the tasks.
     */
    public void provideExtensionsForUninstallFailure(Vector undoTaskList,
            InstallScheduler appScheduler) throws AppDeploymentException {

        return;

    }

    /*
     * No task name to task info mapping is provided.
     */
    public void getAppDeploymentTaskInfoToTaskMapping(
            Vector tasksNametoInfoMapping, Hashtable metaInfoForTasks)
            throws AppDeploymentException {

        return;
    }

}
