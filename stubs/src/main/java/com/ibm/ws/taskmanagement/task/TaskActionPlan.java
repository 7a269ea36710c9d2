// Stand-in for the application server's task management action plan: the steps of a task, carried out by calling
// execute(plan, enableID, taskID) on the executor MBean once the task is approved.
package com.ibm.ws.taskmanagement.task;

import java.io.Serializable;
import java.util.Arrays;

import javax.management.ObjectName;

public class TaskActionPlan implements Serializable {
    private static final long serialVersionUID = 1L;
    private final ObjectName executor;
    private final ActionPlanStep[] steps;

    TaskActionPlan(ObjectName executor, long timeout, ActionPlanStep[] steps) {
        this.executor = executor;
        this.steps = steps;
    }

    public ObjectName getExecutor() { return executor; }
    public ActionPlanStep[] getSteps() { return steps; }
    public String toString() { return "TaskActionPlan{" + executor + ", " + Arrays.toString(steps) + "}"; }
}
