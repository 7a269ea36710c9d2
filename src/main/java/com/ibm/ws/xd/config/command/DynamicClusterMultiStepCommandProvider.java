/*
 * Maps three foreign-server task command names to their command classes and builds the single
 * "foreignServers" step those commands use, handing every other command name to
 * SimpleCommandProvider. createCommand builds a command from its metadata and loadCommand rebuilds
 * it from saved CommandData; createCommandStep and loadCommandStep do the same for the step. Each
 * step is made as an inner-class instance bound to its task command, so the rows it reads land in
 * that command's fields. The three name constants are compared with equals against the incoming
 * names, so they must match the names in the command metadata exactly.
 */
package com.ibm.ws.xd.config.command;

import com.ibm.ejs.ras.Tr;
import com.ibm.ejs.ras.TraceComponent;
import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commanddata.CommandStepData;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandStepMetadata;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;

import java.util.Iterator;

public class DynamicClusterMultiStepCommandProvider extends SimpleCommandProvider {

	/**
	 * Registered under DynamicClusterCommandProvider, not this class.
	 */
	private static final TraceComponent tc = Tr.register(
		DynamicClusterCommandProvider.class,
		"management",
		"com.ibm.ws.management.resources.configservice");

	public final static String CREATE_DYNAMICCLUSTER_FROM_FOREIGNSERVERS = "createDynamicClusterFromForeignServers";
	public final static String ADD_FOREIGNSERVERS_TO_DYNAMICCLUSTER = "addForeignServersToDynamicCluster";
	public final static String REMOVE_FOREIGNSERVERS_FROM_DYNAMICCLUSTER = "removeForeignServersFromDynamicCluster";

	public AbstractAdminCommand createCommand(CommandMetadata metadata)
			throws CommandNotFoundException {

		AbstractAdminCommand aac = null;
		String commandName = metadata.getName();
		// The cast to TaskCommandMetadata assumes these three names always arrive with task
		// metadata; any other metadata type here would raise ClassCastException.
		if (commandName.equals(CREATE_DYNAMICCLUSTER_FROM_FOREIGNSERVERS)) {
			aac = new CreateDynamicClusterFromForeignServers((TaskCommandMetadata) metadata);
		} else if (commandName.equals(ADD_FOREIGNSERVERS_TO_DYNAMICCLUSTER)) {
			aac = new AddForeignServersToDynamicCluster((TaskCommandMetadata) metadata);
		} else if (commandName.equals(REMOVE_FOREIGNSERVERS_FROM_DYNAMICCLUSTER)) {
			aac = new RemoveForeignServersFromDynamicCluster((TaskCommandMetadata) metadata);
		} else {
			// Any name outside the three constants is left to SimpleCommandProvider to resolve or
			// reject.
			aac = super.createCommand(metadata);
		}
		return aac;
	}

	public AbstractAdminCommand loadCommand(CommandData cmdData) throws CommandNotFoundException, CommandLoadException {
		AbstractAdminCommand aac = null;
		// Same dispatch as createCommand, but from saved CommandData, so a stored command of one
		// of these names is rebuilt as the same class createCommand would have made.
		String commandName = cmdData.getName();
		if (commandName.equals(CREATE_DYNAMICCLUSTER_FROM_FOREIGNSERVERS)) {
			aac = new CreateDynamicClusterFromForeignServers(cmdData);
		} else if (commandName.equals(ADD_FOREIGNSERVERS_TO_DYNAMICCLUSTER)) {
			aac = new AddForeignServersToDynamicCluster(cmdData);
		} else if (commandName.equals(REMOVE_FOREIGNSERVERS_FROM_DYNAMICCLUSTER)) {
			aac = new RemoveForeignServersFromDynamicCluster(cmdData);
		} else {
			aac = super.loadCommand(cmdData);
		}
		return aac;
	}

	public AbstractCommandStep createCommandStep(AbstractTaskCommand taskCmd,
		String name) throws CommandNotFoundException {

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "createCommandStep", null);
		}

		String commandName = taskCmd.getName();
		CommandStepMetadata stepMd = null;
		AbstractCommandStep step = null;
		TaskCommandMetadata mdd = (TaskCommandMetadata) taskCmd.getCommandMetadata();
		// Linear search of the task's declared steps for the first whose name equals the requested
		// one; a name the metadata does not declare ends in CommandNotFoundException before any
		// step is built.
		Iterator iterator = mdd.getSteps().iterator();
		while (iterator.hasNext()) {
			CommandStepMetadata teppy = (CommandStepMetadata) iterator.next();
			if (teppy.getName().equals(name)) {
				stepMd = teppy;
				break;
			}
		}
		if (stepMd == null) {
			throw new CommandNotFoundException(commandName, name);
		}

		// Even a declared step is built only when the command is one of the three and the step is
		// "foreignServers"; every other pair throws, and then the exit trace below is never
		// written.
		if (commandName.equals(CREATE_DYNAMICCLUSTER_FROM_FOREIGNSERVERS) || commandName.equals(ADD_FOREIGNSERVERS_TO_DYNAMICCLUSTER) || commandName.equals(REMOVE_FOREIGNSERVERS_FROM_DYNAMICCLUSTER)) {
			if (name.equals("foreignServers")) {
				// The qualified new binds the step to taskCmd, so its executeStep fills that
				// command's foreignServers array; the cast throws ClassCastException if taskCmd is
				// not a ForeignServersTaskCommand.
				step = ((ForeignServersTaskCommand) taskCmd).new ForeignServersStep(taskCmd, stepMd);
			} else {
				throw new CommandNotFoundException(commandName, name);
			}
		} else {
			throw new CommandNotFoundException(commandName, name);
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "createCommandStep", null);
		}

		return step;
	}

	public AbstractCommandStep loadCommandStep(AbstractTaskCommand taskCmd,
		CommandStepData stepData) throws CommandNotFoundException,
			CommandLoadException {

		if (tc.isEntryEnabled()) {
			Tr.entry(tc, "loadCommandStep", null);
		}

		AbstractCommandStep step = null;
		String commandName = taskCmd.getName();
		String stepName = stepData.getName();

		// Unlike createCommandStep, no search of the step metadata is done here; the step name
		// comes from the saved data and is checked only against "foreignServers".
		if (commandName.equals(CREATE_DYNAMICCLUSTER_FROM_FOREIGNSERVERS) || commandName.equals(ADD_FOREIGNSERVERS_TO_DYNAMICCLUSTER) || commandName.equals(REMOVE_FOREIGNSERVERS_FROM_DYNAMICCLUSTER)) {
			if (stepName.equals("foreignServers")) {
				step = ((ForeignServersTaskCommand) taskCmd).new ForeignServersStep(taskCmd, stepData);
			} else {
				throw new CommandNotFoundException(commandName, stepName);
			}
		} else {
			throw new CommandNotFoundException(commandName, stepName);
		}

		if (tc.isEntryEnabled()) {
			Tr.exit(tc, "loadCommandStep", null);
		}

		return step;
	}
}
