// Stand-in for the application server's admin command framework: the parameters, session, locale and result of a command.
package com.ibm.websphere.management.cmdframework.provider;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.CommandValidationException;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.InvalidParameterValueException;
import com.ibm.websphere.management.cmdframework.RequiredParameterNotFoundException;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.ParameterMetadata;

public abstract class AbstractAdminCommand implements AdminCommand {
    private final CommandMetadata metadata;
    private final Map<String, Object> parameters = new HashMap<>();
    private Object targetObject;
    private Session session;
    private Locale locale;
    private CommandResult commandResult = new CommandResultImpl();

    public AbstractAdminCommand(CommandMetadata metadata) { this.metadata = metadata; }

    public String getName() { return metadata.getName(); }

    public CommandMetadata getCommandMetadata() { return metadata; }

    public Object getParameter(String name) throws InvalidParameterNameException {
        declared(name);
        return parameters.get(name);
    }

    /** Sets a declared parameter; a String value is converted to the declared type (as the scripting client does). */
    public void setParameter(String name, Object value) throws InvalidParameterNameException, InvalidParameterValueException {
        String type = declared(name).getType();
        if (value instanceof String && !type.equals("String")) {
            try {
                value = type.equals("ObjectName") ? new javax.management.ObjectName((String) value)
                        : Class.forName("java.lang." + type).getMethod("valueOf", String.class).invoke(null, value);
            } catch (ReflectiveOperationException | javax.management.MalformedObjectNameException e) {
                throw new InvalidParameterValueException(getName(), name, value);
            }
        }
        if (value != null && !value.getClass().getSimpleName().equals(type)) {
            throw new InvalidParameterValueException(getName(), name, value);
        }
        parameters.put(name, value);
    }

    private ParameterMetadata declared(String name) throws InvalidParameterNameException {
        ParameterMetadata parameter = metadata.getParameter(name);
        if (parameter == null) {
            throw new InvalidParameterNameException(getName(), name);
        }
        return parameter;
    }

    /** Refuses a command whose required parameters are not all set. */
    public void validate() throws CommandValidationException {
        for (ParameterMetadata parameter : metadata.getParameters()) {
            if (parameter.isRequired() && parameters.get(parameter.getName()) == null) {
                throw new RequiredParameterNotFoundException(getName(), parameter.getName());
            }
        }
    }

    /** The names of the parameters that have a value. */
    public java.util.Collection listSetParams() {
        java.util.List<String> names = new java.util.ArrayList<>();
        parameters.forEach((name, value) -> {
            if (value != null) {
                names.add(name);
            }
        });
        return names;
    }

    public Object getTargetObject() { return targetObject; }

    /** A target given as text becomes a javax.management.ObjectName when the registration declares targetObject:ObjectName. */
    public void setTargetObject(Object targetObject) throws InvalidParameterValueException {
        ParameterMetadata declared = metadata.getParameter("targetObject");
        if (targetObject instanceof String && declared != null && declared.getType().equals("ObjectName")) {
            try {
                targetObject = new javax.management.ObjectName((String) targetObject);
            } catch (javax.management.MalformedObjectNameException e) {
                throw new InvalidParameterValueException(getName(), "targetObject", targetObject);
            }
        }
        this.targetObject = targetObject;
    }

    public Session getConfigSession() { return session; }

    public void setConfigSession(Session session) { this.session = session; }

    public Locale getLocale() { return locale == null ? Locale.getDefault() : locale; }

    public void setLocale(Locale locale) { this.locale = locale; }

    public CommandResult getCommandResult() { return commandResult; }

    public void setCommandResult(CommandResult commandResult) { this.commandResult = commandResult; }
}
