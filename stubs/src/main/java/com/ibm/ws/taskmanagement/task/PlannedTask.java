// Stand-in for the application server's task management planned task: a task with an action plan that runs once the
// task is approved (plan type 2, supervised) or at once (plan type 3, automatic).
package com.ibm.ws.taskmanagement.task;

public class PlannedTask extends Task {
    public static final byte SUPERVISED = 2;
    public static final byte AUTOMATIC = 3;
    private final byte planType;
    private final TaskActionPlan actionPlan;
    private final long expiry;

    PlannedTask(String publisher, TaskMessage message, byte level, TaskTargetObject[] targets, byte planType,
                TaskActionPlan actionPlan, long expiry) {
        super(publisher, message, level, targets);
        this.planType = planType;
        this.actionPlan = actionPlan;
        this.expiry = expiry;
    }

    public byte getPlanType() { return planType; }
    public TaskActionPlan getActionPlan() { return actionPlan; }
    public long getExpiry() { return expiry; }
}
