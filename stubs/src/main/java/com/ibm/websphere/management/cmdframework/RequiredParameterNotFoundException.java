// Stand-in for the application server's admin command framework: a required parameter is missing.
package com.ibm.websphere.management.cmdframework;

public class RequiredParameterNotFoundException extends CommandValidationException {
    public RequiredParameterNotFoundException(String commandName, String parameterName) {
        super("Required parameter " + parameterName + " is not found for command " + commandName + ".");
    }
}
