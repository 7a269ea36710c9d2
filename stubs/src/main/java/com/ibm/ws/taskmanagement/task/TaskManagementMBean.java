// Stand-in for the application server's task management MBean: the tasks live in memory (TaskManagementServiceProxy),
// so a newly active deployment manager has no task store to reload.
package com.ibm.ws.taskmanagement.task;

public class TaskManagementMBean {
    public static void reloadTasks() {
    }
}
