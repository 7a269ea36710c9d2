/*
 * Removes the foreign servers gathered by the inherited step from the dynamic cluster named by the
 * target object, through DynamicClusterCommandHelper with the command's config session and config
 * service. The ObjectName the helper returns becomes the task result through afterStepsExecuted,
 * and any exception it throws is recorded there on the result instead.
 */
package com.ibm.ws.xd.config.command;

import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.InvalidParameterNameException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandData;
import com.ibm.websphere.management.cmdframework.commandmetadata.TaskCommandMetadata;

import java.util.Properties;

import javax.management.ObjectName;

public class RemoveForeignServersFromDynamicCluster extends
		ForeignServersTaskCommand {

	Properties dynamicClusterProperties = null;

	public RemoveForeignServersFromDynamicCluster(TaskCommandMetadata metadata)
			throws CommandNotFoundException {
		super(metadata);
	}

	public RemoveForeignServersFromDynamicCluster(CommandData cmdData)
			throws CommandNotFoundException, CommandLoadException {
		super(cmdData);
	}

	/**
	 * Delegates so dynamicClusterName is still set from the target object before executeCommand
	 * runs.
	 */
	protected void loadParameters() throws InvalidParameterNameException {
		super.loadParameters();
	}

	protected void validateParameters() throws Exception {
		super.validateParameters();
	}

	protected ObjectName executeCommand() throws Exception {
		ObjectName dynamicClusterObjName = null;

        // The command's locale is handed to the helper before the removal call that uses it.
        DynamicClusterCommandHelper.setLocale(this.getLocale());   
		dynamicClusterObjName = DynamicClusterCommandHelper.removeForeignServersFromDynamicCluster(
			getConfigSession(),
			this.getConfigService(),
			dynamicClusterName,
			foreignServers);
		return dynamicClusterObjName;
	}

}
