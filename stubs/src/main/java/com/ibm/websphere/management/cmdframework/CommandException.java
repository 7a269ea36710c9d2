// Stand-in for the application server's admin command framework: an admin command failed.
package com.ibm.websphere.management.cmdframework;

public class CommandException extends Exception {
    public CommandException(String message) { super(message); }

    public CommandException(Throwable cause, String message) { super(message, cause); }

    public CommandException(Throwable cause) { super(cause); }
}
