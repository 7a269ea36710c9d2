// Stand-in for the application server's admin command framework: an admin command with parameters.
package com.ibm.websphere.management.cmdframework;

import java.util.Locale;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;

public interface AdminCommand {
    String getName();

    CommandMetadata getCommandMetadata();

    Object getParameter(String name) throws InvalidParameterNameException;

    void setParameter(String name, Object value) throws InvalidParameterNameException, InvalidParameterValueException;

    Object getTargetObject();

    void setTargetObject(Object target) throws InvalidParameterValueException;

    Session getConfigSession();

    void setConfigSession(Session session);

    Locale getLocale();

    void setLocale(Locale locale);

    void validate() throws CommandValidationException;

    void execute();

    CommandResult getCommandResult();
}
