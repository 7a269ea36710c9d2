// Stand-in for the application server's admin command framework: no command (or step) of that name.
package com.ibm.websphere.management.cmdframework;

public class CommandNotFoundException extends CommandException {
    public CommandNotFoundException(String commandName) { super("Command " + commandName + " not found."); }

    public CommandNotFoundException(String taskName, String stepName) {
        super("Command step " + stepName + " of command " + taskName + " not found.");
    }
}
