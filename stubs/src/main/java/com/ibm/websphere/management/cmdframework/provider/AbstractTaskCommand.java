// Stand-in for the application server's admin command framework: a command that runs its registered steps in order.
package com.ibm.websphere.management.cmdframework.provider;

import java.util.LinkedHashMap;
import java.util.Map;

import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.CommandStep;
import com.ibm.websphere.management.cmdframework.CommandValidationException;
import com.ibm.websphere.management.cmdframework.TaskCommand;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandStepMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;

public abstract class AbstractTaskCommand extends AbstractAdminCommand implements TaskCommand {
    private final Map<String, AbstractCommandStep> steps = new LinkedHashMap<>();

    /** Creates each registered step through its provider. */
    public AbstractTaskCommand(TaskCommandMetadata metadata) throws CommandNotFoundException {
        super(metadata);
        setCommandResult(new TaskCommandResultImpl());
        for (CommandStepMetadata step : metadata.getSteps()) {
            steps.put(step.getName(), CommandMgr.getCommandMgr().getProvider(step).createCommandStep(this, step.getName()));
        }
    }

    /** A task command loaded from its saved data. */
    public AbstractTaskCommand(com.ibm.websphere.management.cmdframework.commanddata.CommandData data)
            throws CommandNotFoundException, com.ibm.websphere.management.cmdframework.CommandLoadException {
        this((TaskCommandMetadata) data.getCommandMetadata());
    }

    public com.ibm.websphere.management.configservice.ConfigService getConfigService() throws com.ibm.websphere.management.exception.AdminException {
        return new CommandProviderHelper().getConfigService();
    }

    public CommandStep getCommandStep(String stepName) { return steps.get(stepName); }

    public CommandResult getTaskCommandResult() { return getCommandResult(); }

    private boolean validated;

    /** Refuses the task when it or one of its steps lacks a required parameter. */
    public void validate() throws CommandValidationException {
        super.validate();
        for (AbstractCommandStep step : steps.values()) {
            step.validate();
        }
        validated = true;
    }

    /**
     * Validates the task unless that was done, then runs beforeStepsExecuted, the steps in order until one fails, then
     * afterStepsExecuted. A failed validation is the task's result.
     */
    public void execute() {
        TaskCommandResultImpl result = (TaskCommandResultImpl) getCommandResult();
        result.reset();
        if (!validated) {
            try {
                validate();
            } catch (CommandValidationException e) {
                result.setException(e);
                return;
            }
        }
        beforeStepsExecuted();
        for (AbstractCommandStep step : steps.values()) {
            if (!result.isSuccessful()) {
                break;
            }
            step.execute();
        }
        afterStepsExecuted();
    }

    protected void beforeStepsExecuted() {
    }

    protected void afterStepsExecuted() {
    }
}
