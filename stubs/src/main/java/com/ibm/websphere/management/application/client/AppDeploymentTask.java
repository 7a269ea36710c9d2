// Stand-in for the application server's deployment wizard: one task, a grid whose first row names the columns.
package com.ibm.websphere.management.application.client;

public class AppDeploymentTask {
    protected String name;
    protected String[] colNames;
    protected boolean[] mutables;
    protected boolean[] requiredColumns;
    private final AppDeploymentController controller;
    private boolean disabled;
    private String[][] taskData;

    public AppDeploymentTask(AppDeploymentController controller) {
        this.controller = controller;
    }

    public String getName() { return name; }
    public AppDeploymentController getAppDeploymentController() { return controller; }
    public String[] getColumnNames() { return colNames; }
    public boolean isTaskDisabled() { return disabled; }
    public void setIsTaskDisabled(boolean disabled) { this.disabled = disabled; }
    public String[][] getTaskData() { return taskData; }

    /** The grid: row 0 the column names, then one row per entry. */
    public void setTaskData(String[][] taskData) { this.taskData = taskData; }

    /** Sets a value the user entered (row 1 is the first entry); only mutable columns take one. */
    public void setValue(int row, int column, String value) {
        if (!mutables[column]) {
            throw new IllegalArgumentException("column " + colNames[column] + " of task " + name + " cannot be changed");
        }
        taskData[row][column] = value;
    }
}
