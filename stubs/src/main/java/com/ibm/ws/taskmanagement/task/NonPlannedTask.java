// Stand-in for the application server's task management non-planned task: a notice for the operator, nothing to run.
package com.ibm.ws.taskmanagement.task;

public class NonPlannedTask extends Task {
    NonPlannedTask(String publisher, TaskMessage message, byte level, TaskTargetObject[] targets) {
        super(publisher, message, level, targets);
    }
}
