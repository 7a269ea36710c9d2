// Stand-in for the application server's task management action plan status: how a task's plan ended.
package com.ibm.ws.taskmanagement.task;

public class ActionPlanStatus {
    private final Long taskID;
    private final TaskMessage message;
    private final byte status;

    ActionPlanStatus(Long taskID, Long enableID, TaskMessage message, byte status) {
        this.taskID = taskID;
        this.message = message;
        this.status = status;
    }

    public Long getTaskID() { return taskID; }
    public TaskMessage getMessage() { return message; }
    /** 30 completed, 10 failed. */
    public byte getStatus() { return status; }
}
