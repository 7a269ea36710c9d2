// Stand-in for the application server's admin command framework: a command could not be loaded.
package com.ibm.websphere.management.cmdframework;

public class CommandLoadException extends CommandException {
    public CommandLoadException(String message) { super(message); }

    public CommandLoadException(Throwable cause, String message) { super(cause, message); }
}
