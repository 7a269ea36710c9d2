// Stand-in for the application server's admin command framework: creates the commands and task steps of a registration.
package com.ibm.websphere.management.cmdframework.provider;

import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;

public abstract class CommandProvider {
    public abstract AbstractAdminCommand createCommand(CommandMetadata metadata) throws CommandNotFoundException;

    /** A provider without task steps has none to create. */
    public AbstractCommandStep createCommandStep(AbstractTaskCommand taskCmd, String stepName) throws CommandNotFoundException {
        throw new CommandNotFoundException(taskCmd.getName(), stepName);
    }
}
