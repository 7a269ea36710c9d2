// Stand-in for the application server's task management target: the object a task is about, with its monitors.
package com.ibm.ws.taskmanagement.task;

public class TaskTargetObject implements java.io.Serializable {
    private final String kind;
    private final String name;
    private final byte level;

    public TaskTargetObject(String kind, String name, byte level, TargetObjectMonitor[] monitors) {
        this.kind = kind;
        this.name = name;
        this.level = level;
    }

    public String getKind() { return kind; }
    public String getName() { return name; }
    public byte getLevel() { return level; }
}
