package com.ibm.ws.xd.config.operationalpolicy.appmgmt;

import com.ibm.websphere.management.application.client.AppDeploymentController;
import com.ibm.websphere.management.application.client.AppDeploymentTask;

/**
 * Deployment task that lets the user choose an application edition whose work classes are cloned.
 */
public class CloneWorkClassClientTask extends AppDeploymentTask {
    /**
     * The name of the Task
     */
    public static final String TaskName = "CloneWorkClassClientTask";

    /**
     * Column indexes into colNames, mutables and requiredColumns; all three arrays are sized by
     * NumberOfColumns, so a new column needs a new index below it and a larger count.
     */
    public static final int LabelColumn = 0;
    public static final int TimestampColumn = 1;
    public static final int ValueColumn = 2;
    private static final int NumberOfColumns = 3;

    /**
     * Construct a CloneWorkClassClientTask object.
     *
     * @param controller
     *            The AppDeploymentController to use.
     */
    public CloneWorkClassClientTask(AppDeploymentController controller) {
        super(controller);
        name = TaskName;
        colNames = new String[NumberOfColumns];
        // Column names are resource keys looked up in the task messages bundle, not display text.
        colNames[LabelColumn] = "CloneWorkClassClientTask.Label.column" ;
        colNames[TimestampColumn] = "CloneWorkClassClientTask.Timestamp.column";
        colNames[ValueColumn] = "CloneWorkClassClientTask.Value.column";

        mutables = new boolean[NumberOfColumns];
        mutables[LabelColumn] = false;
        mutables[TimestampColumn] = false;
        // Only the value column is editable; completeTask reads the chosen edition from this
        // column.
        mutables[ValueColumn] = true;

        requiredColumns = new boolean[NumberOfColumns];
        requiredColumns[LabelColumn] = false;
        requiredColumns[TimestampColumn] = false;
        requiredColumns[ValueColumn] = false;
    } 

    
}
