// Stand-in for the application server's task management service of the cell: keeps the tasks handed in to it.
package com.ibm.ws.taskmanagement.proxy;

import com.ibm.ws.taskmanagement.exceptions.TaskManagementSubmissionFailedException;
import com.ibm.ws.taskmanagement.task.Task;
import com.ibm.ws.taskmanagement.task.TaskReport;

import java.util.ArrayList;
import java.util.List;

public class TaskManagementServiceProxy {
    private final List<Task> tasks = new ArrayList<Task>();

    /** Keeps the report's tasks and returns their ids. */
    public synchronized String[] submitTaskReport(TaskReport report) throws TaskManagementSubmissionFailedException {
        if (report == null) throw new TaskManagementSubmissionFailedException("no report");
        String[] ids = new String[report.getTasks().length];
        for (int i = 0; i < ids.length; i++) {
            tasks.add(report.getTasks()[i]);
            ids[i] = report.getPublisher() + "#" + tasks.size();
        }
        return ids;
    }

    public synchronized List<Task> getTasks() { return new ArrayList<Task>(tasks); }
}
