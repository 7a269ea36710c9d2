// Stand-in for the application server's task management monitor: what is watched on a task's target.
package com.ibm.ws.taskmanagement.task;

public class TargetObjectMonitor {
    private final String kind;

    public TargetObjectMonitor(String kind) { this.kind = kind; }

    public String getKind() { return kind; }
}
