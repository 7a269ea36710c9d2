package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.application.client.AppDeploymentController;
import com.ibm.websphere.management.application.client.AppDeploymentException;
import com.ibm.websphere.management.application.client.AppDeploymentInfo;
import com.ibm.websphere.management.application.client.AppDeploymentTask;
import com.ibm.websphere.management.application.client.AppDeploymentTaskHelper;
import com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;

/**
 * Builds, fills and reads back the grid of the clone work class task for the deployment wizard.
 */
public class CloneWorkClassClientTaskHelper implements AppDeploymentTaskHelper {

    private static final TraceComponent tc = Tr.register(CloneWorkClassClientTaskHelper.class, null, null);

    public CloneWorkClassClientTaskHelper() {

    }

    /**
     * Creates an instance of the CloneWorkClassClientTask class
     * 
     * @param appDeploymentController
     *            The AppDeploymentController.
     * @param taskName
     *            The name of the task to create.
     * @return AppDeploymentTask Returns the new AppDeploymentTask object, or null if unable to create it.
     **/
    public AppDeploymentTask createTask(AppDeploymentController appDeploymentController, String taskName) {
        if (tc.isEntryEnabled())
            Tr.entry(tc, "createTask", new Object[] { appDeploymentController, taskName, this });

        // Any exception while constructing the task is swallowed and reported as a null task.
        AppDeploymentTask retVal = null;
        try {
            retVal = new CloneWorkClassClientTask(appDeploymentController);
            if (tc.isEntryEnabled())
                Tr.exit(tc, "createTask");
            return retVal;
        } catch (Exception e) {
            if (tc.isEntryEnabled())
                Tr.exit(tc, "createTask", null);
            return null;
        }
    }

    /**
     * Prepares the task to be used.
     * 
     * @param ad
     *            The AppDeploymentInfo object to use to prepare the task.
     * @param appDeploymentTask
     *            The AppDeploymentTask to prepare.
     */
    public void prepareTask(AppDeploymentInfo ad, AppDeploymentTask appDeploymentTask) throws AppDeploymentException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "prepareTask", new Object[] { ad, appDeploymentTask, this });

        // The contenttype option is read from here; its presence turns the step off.
        Hashtable appOptions = appDeploymentTask.getAppDeploymentController().getAppOptions();
        String appName = ad.getAppDisplayName();

        if (tc.isDebugEnabled()) {
            Tr.debug(tc, "appName: " + appName);
        }

        // The step is shown only when editions of the application already exist
        // and no content type is set; otherwise it is disabled.

        if (Arrays.asList(WorkClassXDUtil.listApplicationEditions(appName)).size() != 0
            && appOptions.get("contenttype") == null) {

            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Application exists - enable step");
            }
            // The step is enabled only when editions exist and no contenttype option is set.
            appDeploymentTask.setIsTaskDisabled(false);

        } else {
            if (tc.isDebugEnabled()) {
                Tr.debug(tc, "Application does not exist - disable step");
            }
            appDeploymentTask.setIsTaskDisabled(true);
        }
        String[] columnName = appDeploymentTask.getColumnNames();
        // The grid is square, columns by columns, so with three columns it has three rows; row 0
        // holds the column names and row 1 the values.
        String[][] taskInfo = new String[columnName.length][columnName.length];
        taskInfo[0] = columnName;
        taskInfo[1][0] = ad.getAppDisplayName();
        taskInfo[1][1] = "" + new Date().toString();
        taskInfo[1][CloneWorkClassClientTask.ValueColumn] = ad.getAppDisplayName();
        appDeploymentTask.setTaskData(taskInfo);
        if (tc.isEntryEnabled())
            Tr.exit(tc, "prepareTask");
    }

    /**
     * Completes the specified task. Runs processing of the CloneWorkClassClientTask object and
     * sets the cloneWorkClass property with clone work class name in the appOptions.
     * 
     * @param ad
     *            The AppDeploymentInfo object to use to complete the task.
     * @param appDeploymentTask
     *            The AppDeploymentTask to complete.
     */
    public void completeTask(AppDeploymentInfo ad, AppDeploymentTask appDeploymentTask) throws AppDeploymentException {

        if (tc.isEntryEnabled())
            Tr.entry(tc, "completeTask", new Object[] { ad, appDeploymentTask, this });

        // Reads the value column of row 1, the row prepareTask filled.
        String chosenClone = appDeploymentTask.getTaskData()[1][CloneWorkClassClientTask.ValueColumn];
        Hashtable appOptions = appDeploymentTask.getAppDeploymentController().getAppOptions();

        String[] rules = WorkClassXDUtil.listApplicationEditions(WorkClassXDUtil.normalizeAppName(chosenClone));

        // The option is set only when a value was chosen and that name has editions; otherwise
        // appOptions is left untouched.
        if(chosenClone != null && rules.length != 0) {
            appOptions.put("cloneWorkClass", chosenClone);
        }
        if (tc.isEntryEnabled())
            Tr.exit(tc, "completeTask");
    }

}
