// Stand-in for the application server's admin command framework: a parameter value is not valid.
package com.ibm.websphere.management.cmdframework;

public class InvalidParameterValueException extends CommandValidationException {
    public InvalidParameterValueException(String commandName, String parameterName, Object value) {
        super("Value " + value + " is not valid for parameter " + parameterName + " of command " + commandName + ".");
    }
}
