// Stand-in for the application server's task management error: a report could not be handed in.
package com.ibm.ws.taskmanagement.exceptions;

public class TaskManagementSubmissionFailedException extends Exception {
    public TaskManagementSubmissionFailedException(String message) { super(message); }
}
