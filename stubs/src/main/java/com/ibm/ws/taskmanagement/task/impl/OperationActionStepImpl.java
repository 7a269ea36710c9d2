// Stand-in for the application server's task management step that invokes an MBean operation.
package com.ibm.ws.taskmanagement.task.impl;

import com.ibm.ws.taskmanagement.task.ActionPlanStep;

import javax.management.ObjectName;

public class OperationActionStepImpl implements ActionPlanStep {
    private final ObjectName query;
    private final String operation;
    private final Object[] parameters;

    public OperationActionStepImpl(ObjectName query, String operation, String[] signature, Object[] parameters) {
        this.query = query;
        this.operation = operation;
        this.parameters = parameters;
    }

    public ObjectName getQuery() { return query; }
    public String getOperation() { return operation; }
    public Object[] getParameters() { return parameters; }
    public String toString() { return query + "." + operation + java.util.Arrays.toString(parameters); }
}
