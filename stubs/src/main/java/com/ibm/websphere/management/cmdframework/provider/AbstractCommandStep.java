// Stand-in for the application server's admin command framework: one step of a task command; it shares the task's session and result.
package com.ibm.websphere.management.cmdframework.provider;

import java.util.Locale;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandStep;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.AdminException;

public abstract class AbstractCommandStep extends AbstractAdminCommand implements CommandStep {
    protected AbstractTaskCommand taskCmd;

    public AbstractCommandStep(AbstractTaskCommand taskCmd, CommandMetadata metadata) {
        super(metadata);
        this.taskCmd = taskCmd;
    }

    /** A step loaded from its saved data. */
    public AbstractCommandStep(AbstractTaskCommand taskCmd, com.ibm.websphere.management.cmdframework.commanddata.CommandStepData data)
            throws com.ibm.websphere.management.cmdframework.CommandNotFoundException {
        this(taskCmd, data.getCommandMetadata());
    }

    /** A step loaded from saved command data. */
    public AbstractCommandStep(AbstractTaskCommand taskCmd, com.ibm.websphere.management.cmdframework.commanddata.CommandData data)
            throws com.ibm.websphere.management.cmdframework.CommandNotFoundException {
        this(taskCmd, data.getCommandMetadata());
    }

    /** A step's parameters form one row here (none when no parameter is set). */
    public int getNumberOfRows() {
        // This stub holds at most one row per step, unlike the framework, where a step can hold
        // many rows of parameters.
        for (com.ibm.websphere.management.cmdframework.commandmetadata.ParameterMetadata parameter : getCommandMetadata().getParameters()) {
            try {
                if (getParameter(parameter.getName()) != null) {
                    return 1;
                }
            } catch (com.ibm.websphere.management.cmdframework.InvalidParameterNameException e) {
                throw new IllegalStateException(e);
            }
        }
        return 0;
    }

    /** The parameter's value in a row of the step. */
    public Object getParameter(String name, int row) throws com.ibm.websphere.management.cmdframework.InvalidParameterNameException {
        if (row != 0) {
            throw new IndexOutOfBoundsException("row " + row + " of " + getNumberOfRows());
        }
        return getParameter(name);
    }

    protected abstract void executeStep();

    /** Runs the step; a step records its failure in the task's result. */
    public void execute() {
        try {
            executeStep();
        } catch (RuntimeException e) {
            ((TaskCommandResultImpl) taskCmd.getTaskCommandResult()).setException(e);
        }
    }

    public Session getConfigSession() { return taskCmd.getConfigSession(); }

    public Locale getLocale() { return taskCmd.getLocale(); }

    public ConfigService getConfigService() throws com.ibm.websphere.management.exception.ConfigServiceException,
            com.ibm.websphere.management.exception.ConnectorException {
        try {
            return new CommandProviderHelper().getConfigService();
        } catch (com.ibm.websphere.management.exception.ConfigServiceException | com.ibm.websphere.management.exception.ConnectorException e) {
            throw e;
        } catch (AdminException e) {
            throw new com.ibm.websphere.management.exception.ConfigServiceException(e, e.getMessage());
        }
    }
}
