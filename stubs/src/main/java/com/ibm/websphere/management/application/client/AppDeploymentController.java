// Stand-in for the application server's deployment wizard: the tasks of an install, as the task providers add them.
package com.ibm.websphere.management.application.client;

import com.ibm.websphere.management.application.AppManagementExtensions;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class AppDeploymentController {
    private final AppDeploymentInfo info;
    private final Hashtable appOptions;
    private final List<AppDeploymentTaskInfo> taskInfos = new ArrayList<AppDeploymentTaskInfo>();
    private final List<AppDeploymentTask> tasks = new ArrayList<AppDeploymentTask>();

    /**
     * The wizard for installing the archive with those options: the host's task MapModulesToServers and the tasks the
     * task providers add, each created and prepared by its helper.
     */
    public AppDeploymentController(String archive, Hashtable appOptions) throws AppDeploymentException {
        this.appOptions = appOptions;
        info = new AppDeploymentInfo(archive, appOptions);
        Vector infos = new Vector();
        infos.add(new AppDeploymentTaskInfo("MapModulesToServers", null, null, null));
        for (AppManagementExtensions.AppDeploymentTaskProvider provider : AppManagementExtensions.getTaskProviders()) {
            provider.provideClientDeploymentTasks(infos, info, appOptions);
        }
        for (Object each : infos) {
            AppDeploymentTaskInfo taskInfo = (AppDeploymentTaskInfo) each;
            if (taskInfo.helper != null) {
                AppDeploymentTask task = taskInfo.helper.createTask(this, taskInfo.name);
                taskInfo.helper.prepareTask(info, task);
                taskInfos.add(taskInfo);
                tasks.add(task);
            }
        }
    }

    public Hashtable getAppOptions() { return appOptions; }

    /** The task of that name, or null. */
    public AppDeploymentTask getTaskByName(String name) {
        for (AppDeploymentTask task : tasks) {
            if (task.getName().equals(name)) {
                return task;
            }
        }
        return null;
    }

    /** Completes the enabled tasks in order: their helpers put the user's choices into the install options. */
    public void saveAndPrereqs() throws AppDeploymentException {
        for (int i = 0; i < tasks.size(); i++) {
            if (!tasks.get(i).isTaskDisabled()) {
                taskInfos.get(i).helper.completeTask(info, tasks.get(i));
            }
        }
    }
}
