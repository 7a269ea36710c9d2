// Stand-in for the application server's task management action plan step: one thing an approved task does.
package com.ibm.ws.taskmanagement.task;

public interface ActionPlanStep extends java.io.Serializable {
}
