// Stand-in for the application server's admin command framework: a provider whose command methods are named after the commands; each takes the command and returns its result.
package com.ibm.websphere.management.cmdframework.provider;

import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;

public class SimpleCommandProvider extends CommandProvider {
    private final CommandProviderHelper helper = new CommandProviderHelper();

    /** A task command for task metadata, otherwise a command that calls this provider's method of the command's name. */
    public AbstractAdminCommand createCommand(CommandMetadata metadata) throws CommandNotFoundException {
        if (metadata instanceof TaskCommandMetadata) {
            return new AbstractTaskCommand((TaskCommandMetadata) metadata) {};
        }
        return new SimpleAdminCommand(this, metadata);
    }

    /** A command loaded from its saved data. */
    public AbstractAdminCommand loadCommand(com.ibm.websphere.management.cmdframework.commanddata.CommandData data)
            throws CommandNotFoundException, com.ibm.websphere.management.cmdframework.CommandLoadException {
        return createCommand(data.getCommandMetadata());
    }

    public AbstractCommandStep createCommandStep(AbstractTaskCommand taskCmd, String stepName) throws CommandNotFoundException {
        throw new CommandNotFoundException(taskCmd.getName(), stepName);
    }

    /** A task step loaded from its saved data. */
    public AbstractCommandStep loadCommandStep(AbstractTaskCommand taskCmd, com.ibm.websphere.management.cmdframework.commanddata.CommandStepData data)
            throws CommandNotFoundException, com.ibm.websphere.management.cmdframework.CommandLoadException {
        return createCommandStep(taskCmd, data.getName());
    }

    public CommandMetadata getStepMetadata(AbstractTaskCommand taskCmd, String stepName) {
        return ((TaskCommandMetadata) taskCmd.getCommandMetadata()).getStep(stepName);
    }

    public CommandProviderHelper getCommandProviderHelper() { return helper; }
}
