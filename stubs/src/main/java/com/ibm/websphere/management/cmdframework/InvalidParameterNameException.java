// Stand-in for the application server's admin command framework: the command has no such parameter.
package com.ibm.websphere.management.cmdframework;

public class InvalidParameterNameException extends CommandValidationException {
    public InvalidParameterNameException(String commandName, String parameterName) {
        super("Parameter " + parameterName + " is not valid for command " + commandName + ".");
    }
}
