// Stand-in for the application server's task management task: a message for the operator about some targets.
package com.ibm.ws.taskmanagement.task;

public class Task implements java.io.Serializable {
    private final String publisher;
    private final TaskMessage message;
    private final byte level;
    private final TaskTargetObject[] targets;

    Task(String publisher, TaskMessage message, byte level, TaskTargetObject[] targets) {
        this.publisher = publisher;
        this.message = message;
        this.level = level;
        this.targets = targets;
    }

    public String getPublisher() { return publisher; }
    public String getOriginatorId() { return publisher; }
    public TaskMessage getMessage() { return message; }
    public byte getLevel() { return level; }
    public TaskTargetObject[] getTargetObjects() { return targets; }

    public String toString() { return "Task{" + publisher + ", level=" + level + ", " + message + "}"; }
}
