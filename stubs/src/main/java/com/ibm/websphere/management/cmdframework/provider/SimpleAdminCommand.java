// Stand-in for the application server's admin command framework: a command run by its provider's method of the same name.
package com.ibm.websphere.management.cmdframework.provider;

import java.lang.reflect.InvocationTargetException;

import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;

public class SimpleAdminCommand extends AbstractAdminCommand {
    private final SimpleCommandProvider provider;

    public SimpleAdminCommand(SimpleCommandProvider provider, CommandMetadata metadata) {
        super(metadata);
        this.provider = provider;
    }

    /** Calls provider.&lt;name&gt;(this) (its parameter an AbstractAdminCommand or an AdminCommand); its return value is the result, its exception the failure. */
    public void execute() {
        CommandResultImpl result = new CommandResultImpl();
        setCommandResult(result);
        try {
            java.lang.reflect.Method method;
            try {
                method = provider.getClass().getMethod(getName(), AbstractAdminCommand.class);
            } catch (NoSuchMethodException e) {
                method = provider.getClass().getMethod(getName(), com.ibm.websphere.management.cmdframework.AdminCommand.class);
            }
            result.setResult(method.invoke(provider, this));
        } catch (InvocationTargetException e) {
            result.setException(e.getCause());
        } catch (ReflectiveOperationException e) {
            result.setException(e);
        }
    }
}
