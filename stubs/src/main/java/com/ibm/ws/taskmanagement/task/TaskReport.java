// Stand-in for the application server's task management report: the tasks one publisher hands in at once.
package com.ibm.ws.taskmanagement.task;

public class TaskReport {
    private final String publisher;
    private final Task[] tasks;

    TaskReport(String publisher, Task[] tasks) {
        this.publisher = publisher;
        this.tasks = tasks;
    }

    public String getPublisher() { return publisher; }
    public Task[] getTasks() { return tasks; }
}
