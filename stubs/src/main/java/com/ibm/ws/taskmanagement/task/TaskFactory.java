// Stand-in for the application server's task management factory of tasks, messages and reports.
package com.ibm.ws.taskmanagement.task;

public class TaskFactory {
    public static TaskMessage createTaskMessage(String key, Object[] values, String text, String bundle) {
        return new TaskMessage(key, values, text, bundle);
    }

    public static Task createNonPlannedTask(String publisher, boolean persistent, TaskMessage message, byte level,
                                            TaskTargetObject[] targets) {
        return new Task(publisher, message, level, targets);
    }

    public static TaskReport createTaskReport(String publisher, boolean persistent, Task[] tasks) {
        return new TaskReport(publisher, tasks);
    }
}
