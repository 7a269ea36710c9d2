/*
 * Supplies the HADMgrConfig step for the createOnDemandRouter command, so router creation can be
 * extended by HADMgrCreateServerExt. Both the fresh-creation path and the load path from saved
 * step data return that step; any other command and step pair raises CommandNotFoundException.
 */
package com.ibm.ws.xd.admin.hadmgr.commands;

import com.ibm.websphere.management.cmdframework.CommandLoadException;
import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.commanddata.CommandStepData;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;

public class HADMgrConfigExtProvider extends SimpleCommandProvider {

	@Override
	public AbstractCommandStep createCommandStep(AbstractTaskCommand command,
		String task) throws CommandNotFoundException {
		if (command.getName().equals("createOnDemandRouter") && task.equals("HADMgrConfig")) {
			// New steps get the metadata looked up for this command and step name, while the load
			// path below reuses the supplied step data instead.
			return new HADMgrCreateServerExt(command, getStepMetadata(command, task));
		} else {
			throw new CommandNotFoundException(command.getName(), task);
		}
	}

	@Override
	public AbstractCommandStep loadCommandStep(
		AbstractTaskCommand command, 
		CommandStepData task)
		throws CommandNotFoundException, CommandLoadException {
		if (command.getName().equals("createOnDemandRouter") && task.getName().equals("HADMgrConfig")) {
			return new HADMgrCreateServerExt(command, task);
		} else {
			throw new CommandNotFoundException(command.getName(), task.getName());
		}
	}

}
