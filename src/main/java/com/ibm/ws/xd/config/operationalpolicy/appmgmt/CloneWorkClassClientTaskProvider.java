package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.application.AppManagementExtensions;
import com.ibm.websphere.management.application.InstallScheduler;
import com.ibm.websphere.management.application.Scheduler;
import com.ibm.websphere.management.application.client.AppDeploymentException;
import com.ibm.websphere.management.application.client.AppDeploymentInfo;
import com.ibm.websphere.management.application.client.AppDeploymentTaskInfo;
import com.ibm.websphere.management.application.client.AppDeploymentTaskMessages;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Contributes only the client-side clone work class step; every server hook does nothing.
 */
public class CloneWorkClassClientTaskProvider implements AppManagementExtensions.AppDeploymentTaskProvider {


    /**
     * TraceComponent
     */
    private final static TraceComponent tc = Tr.register(CloneWorkClassClientTaskProvider.class, null, null);

    /**
     * default constructor
     */
    public CloneWorkClassClientTaskProvider() {
        

        
    }

    
    /**
     * Adds the CloneWorkClassClientTask to the client-side deployment tasks, placed right before
     * the MapModulesToServers task.
     * 
     * @param appDeployTasks
     *            the Vector to hold the list of tasks
     * @param appDeployInfo
     *            the application deployment info to use to initialize tasks
     * @param appOptions
     *            the application options to use to initialize tasks
     */
    public void provideClientDeploymentTasks(Vector appDeployTasks, AppDeploymentInfo appDeployInfo,
            Hashtable appOptions) throws AppDeploymentException {
        
        if (tc.isEntryEnabled())
            Tr.entry(tc, "provideClientDeploymentTasks", new Object[] { appDeployTasks, appDeployInfo, appOptions,
                    this });

        // The messages come from policyAppMgmtNLS, so the task resource keys must exist there.
        AppDeploymentTaskMessages msgs = new AppDeploymentTaskMessages("com.ibm.ws.xd.config.operationalpolicy.appmgmt.policyAppMgmtNLS");
        AppDeploymentTaskInfo customTaskInfo = new AppDeploymentTaskInfo(CloneWorkClassClientTask.TaskName, 
                new CloneWorkClassClientTaskHelper(), 
                null, 
                msgs
                );

        // Insert the new task before MapModulesToServers; nothing is added if that task is absent.
        for (int xx = 0; xx < appDeployTasks.size(); xx++) {
            AppDeploymentTaskInfo taskInfo = (AppDeploymentTaskInfo) appDeployTasks.elementAt(xx);

            // Inserting at xx shifts MapModulesToServers to xx+1; the break stops the loop from
            // finding it again and inserting a second time.
            if (taskInfo.name.equals("MapModulesToServers")) {
                appDeployTasks.insertElementAt(customTaskInfo, xx);
                break;
            }
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "provideClientDeploymentTasks");
    }

    /**
     * No server install extensions are provided.
     *
     * @param appDeployTasks
     *            the Vector to hold the list of tasks
     * @param appScheduler
     *            the InstallScheduler to pass to the tasks
     */

    public void provideServerInstallExtensions(Vector appDeployTasks, InstallScheduler appScheduler)
            throws AppDeploymentException {
        return;
    }

    /**
     * No server uninstall extensions are provided.
     *
     * @param appDeployTasks
     *            the Vector to hold the list of tasks
     * @param appScheduler
     *            the UninstallScheduler to pass to the tasks
     */
    public void provideServerUninstallExtensions(Vector appDeployTasks, Scheduler appScheduler)
            throws AppDeploymentException {
        return;
        
    }

    /**
     * No client-side edit tasks are provided.
     * 
     * @param appDeployTasks
     *            the Vector to hold the list of tasks
     * @param appDeployInfo
     *            the application deployment info to use to initialize tasks
     * @param appOptions
     *            the application options to use to initialize tasks
     */
    public void provideClientDeploymentTasksForEdit(Vector appDeployTasks, AppDeploymentInfo appDeployInfo,
            Hashtable appOptions) throws AppDeploymentException {
       return;       
        
    }

    /**
     * No server-side edit extensions are provided.
     * 
     * @param appDeployTasks
     *            the tasks which have been built up in the list
     * @param appScheduler
     *            the UpdateScheduler to pass to the tasks
     */
    public void provideServerExtensionsForEdit(Vector appDeployTasks, Scheduler appScheduler)
            throws AppDeploymentException {
        return;
        
    }

    /**
     * No clean up tasks are provided for an install failure.
     * 
     * @param undoTaskList
     *            the tasks which have been built up in the list
     * @param appScheduler
     *            the scheduler to pass to the tasks.
     */
    public void provideExtensionsForInstallFailure(Vector undoTaskList, InstallScheduler appScheduler)
            throws AppDeploymentException {
        return;
        
    }

    /**
     * No clean up tasks are provided for an uninstall failure.
     * 
     * @param undoTaskList
     *            the tasks which have been built up in the list
     * @param appScheduler
     *            the scheduler to pass to the tasks.
     */
    public void provideExtensionsForUninstallFailure(Vector undoTaskList, InstallScheduler appScheduler)
            throws AppDeploymentException {
        return;
    }

    /*
     * No task name to task info mapping is provided.
     */
    public void getAppDeploymentTaskInfoToTaskMapping(Vector tasksNametoInfoMapping, Hashtable metaInfoForTasks)
            throws AppDeploymentException {
         
    }
    




}
