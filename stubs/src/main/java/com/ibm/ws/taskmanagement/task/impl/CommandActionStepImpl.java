// Stand-in for the application server's task management step that runs an admin command on a target.
package com.ibm.ws.taskmanagement.task.impl;

import com.ibm.ws.taskmanagement.task.ActionPlanStep;

public class CommandActionStepImpl implements ActionPlanStep {
    private final String commandName;
    private final String[] parameters;

    public CommandActionStepImpl(String commandName, String[] parameters) {
        this.commandName = commandName;
        this.parameters = parameters;
    }

    public String getCommandName() { return commandName; }
    public String[] getParameters() { return parameters; }
    public String toString() { return commandName + java.util.Arrays.toString(parameters); }
}
