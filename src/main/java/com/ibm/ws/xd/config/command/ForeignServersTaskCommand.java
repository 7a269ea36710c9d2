/*
 * Runs a task command in two phases: its "foreignServers" step collects node and server name pairs
 * into a shared array, then afterStepsExecuted reads the target cluster name and calls the
 * subclass's executeCommand with both. The step is an inner class, so it writes foreignServers on
 * its own enclosing command, and the framework order of beforeStepsExecuted, then the steps, then
 * afterStepsExecuted is what makes the array ready before executeCommand runs. Failures in either
 * phase end up as the exception on the task's TaskCommandResultImpl instead of being thrown to the
 * caller.
 */
package com.ibm.ws.xd.config.command;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commanddata.CommandStepData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandStepMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.CommandResultImpl;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.ws.ffdc.FFDCFilter;

import javax.management.ObjectName;

public abstract class ForeignServersTaskCommand extends AbstractTaskCommand {

	private static final TraceComponent tc = Tr.register(
		ForeignServersTaskCommand.class,
		"XDAdmin",
		"com.ibm.ws.xd.config.command.configservice");

	/**
	 * Filled by ForeignServersStep with one row per step row, [i][0] the node name and [i][1] the
	 * server name; stays null if the step never ran.
	 */
	protected String[][] foreignServers = null;
	protected String dynamicClusterName = null;

	public ForeignServersTaskCommand(TaskCommandMetadata metadata)
			throws CommandNotFoundException {
		super(metadata);
	}

	public ForeignServersTaskCommand(CommandData cmdData)
			throws CommandNotFoundException, CommandLoadException {
		super(cmdData);
	}

	/**
	 * Package-private hook each subclass implements; the ObjectName it returns becomes the task
	 * result.
	 */
	abstract ObjectName executeCommand() throws Exception;

	protected void beforeStepsExecuted() {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "beforeStepsExecuted", this);
		}
		TaskCommandResultImpl result = (TaskCommandResultImpl) getCommandResult();
		// Clears the shared result before any step runs, so nothing left from earlier use reaches
		// afterStepsExecuted.
		result.reset();
		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "beforeStepsExecuted");
		}
	}

	protected void loadParameters() throws InvalidParameterNameException {
		dynamicClusterName = (String) this.getTargetObject();
	}

	protected void validateParameters() throws Exception {	
	}

	protected void afterStepsExecuted() {
		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "afterStepsExecuted", this);
		}

		TaskCommandResultImpl result = (TaskCommandResultImpl) getCommandResult();
		// The step's exception is read before reset clears it; rethrowing it below sends it
		// through the same catch, which puts it back on the result.
		Throwable stepException = result.getException();
		result.reset();

		try {
			if (stepException != null) {
				throw stepException;
			}
			// Parameters are read only after the steps, so dynamicClusterName is taken from the
			// target object at this point.
			loadParameters();
			validateParameters();
			ObjectName targetObjectName = executeCommand();
			result.setResult(targetObjectName);
		} catch (Throwable e) {
			FFDCFilter
					.processException(
						e,
						"com.ibm.ws.xd.config.command.ForeignServersTaskCommand.afterStepsExecuted",
						"80", this);
			result.setException(e);
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "afterStepsExecuted");
		}
	}

	public class ForeignServersStep extends AbstractCommandStep {
		public ForeignServersStep(AbstractTaskCommand taskCmd,
				CommandStepMetadata stepMetaData) {
			super(taskCmd, stepMetaData);
		}

		public ForeignServersStep(AbstractTaskCommand taskCmd,
				CommandStepData stepData) throws CommandNotFoundException {
			super(taskCmd, stepData);
		}

		protected void executeStep() {
			if (tc.isEntryEnabled()) {
				Tr.entry(tc, "ForeignServersStep.executeStep", null);
			}

			try {
				int rows = getNumberOfRows();
				// Sized from the row count: two rows, such as node1/s1 and node2/s2, give
				// {{"node1","s1"},{"node2","s2"}}; zero rows give an empty array, not null.
				foreignServers = new String[rows][2];
				for (int i = 0; i < rows; i++) {
					String nodeName = (String) getParameter("nodeName", i);
					String serverName = (String) getParameter("serverName", i);
					foreignServers[i][0] = nodeName;
					foreignServers[i][1] = serverName;
				}
			} catch (Exception e) {
				FFDCFilter
						.processException(
							e,
							"com.ibm.ws.xd.config.command.ForeignServersTaskCommand.ForeignServersStep.executeStep",
							"127", this);
				// The failure is stored on both the step's own result and the parent task result;
				// the parent copy is the one afterStepsExecuted reads and rethrows.
				CommandResultImpl result = new CommandResultImpl();
				result.setException(e);

				setCommandResult(result);

				// Add exception to parent command result
				TaskCommandResultImpl taskResult = (TaskCommandResultImpl) taskCmd
						.getCommandResult();
				taskResult.setException(e);
			}

			if (tc.isEntryEnabled()) {
				Tr.exit(tc, "ForeignServersStep.executeStep");
			}
		}
		
	}
}
