// Stand-in for the application server's task management factory of tasks, messages and reports.
package com.ibm.ws.taskmanagement.task;

import com.ibm.ws.taskmanagement.task.impl.OperationActionStepImpl;

import javax.management.ObjectName;

public class TaskFactory {
    public static TaskMessage createTaskMessage(String key, Object[] values, String text, String bundle) {
        return new TaskMessage(key, values, text, bundle);
    }

    public static NonPlannedTask createNonPlannedTask(String publisher, boolean persistent, TaskMessage message, byte level,
                                            TaskTargetObject[] targets) {
        return new NonPlannedTask(publisher, message, level, targets);
    }

    public static PlannedTask createPlannedTask(String publisher, boolean persistent, TaskMessage message, byte level,
                                                TaskTargetObject[] targets, byte planType, TaskActionPlan plan, long expiry) {
        return new PlannedTask(publisher, message, level, targets, planType, plan, expiry);
    }

    public static TaskActionPlan createTaskActionPlan(ObjectName executor, long timeout, ActionPlanStep[] steps) {
        return new TaskActionPlan(executor, timeout, steps);
    }

    public static ActionPlanStep createOperationActionPlanStep(ObjectName query, String operation, String[] signature,
                                                               Object[] parameters) {
        return new OperationActionStepImpl(query, operation, signature, parameters);
    }

    public static ActionPlanStatus createActionPlanStatus(Long taskID, Long enableID, TaskMessage message, byte status) {
        return new ActionPlanStatus(taskID, enableID, message, status);
    }

    public static TaskTargetObject createTaskTargetObject(String name, byte level, TargetObjectMonitor[] monitors) {
        return new TaskTargetObject("Object", name, level, monitors);
    }

    public static TaskReport createTaskReport(String publisher, boolean persistent, Task[] tasks) {
        return new TaskReport(publisher, tasks);
    }
}
