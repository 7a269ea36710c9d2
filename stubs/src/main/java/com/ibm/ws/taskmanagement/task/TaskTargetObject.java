// Stand-in for the application server's task management target: the object a task is about, with its monitors.
package com.ibm.ws.taskmanagement.task;

public class TaskTargetObject {
    private final String kind;
    private final String name;
    private final byte level;
    private final TargetObjectMonitor[] monitors;

    public TaskTargetObject(String kind, String name, byte level, TargetObjectMonitor[] monitors) {
        this.kind = kind;
        this.name = name;
        this.level = level;
        this.monitors = monitors;
    }

    public String getKind() { return kind; }
    public String getName() { return name; }
    public byte getLevel() { return level; }
    public TargetObjectMonitor[] getMonitors() { return monitors; }
}
