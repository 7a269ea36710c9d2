package com.ibm.ws.xd.config.rules.commands;

import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Command provider class to add a step on the on demand router create command.
 */
public class RulesODRConfigExtProvider extends SimpleCommandProvider
{
	// ----------------------------------------------------------------------
	// Development Support
	// ----------------------------------------------------------------------

	/**
	 * The name of this class
	 */
	protected final static String _className = "RulesODRConfigExtProvider";

	/**
	 * The logger
	 */
	protected static Logger _logger = null;

	// ----------------------------------------------------------------------
	// Static Initializer 
	// ----------------------------------------------------------------------
	static 
	{ 
		// The logger name is the fully qualified class name, which matches getName() on this
		// class.
		_logger  = Logger.getLogger ("com.ibm.ws.xd.config.rules.commands.RulesODRConfigExtProvider"); 
	}

	/**
	 * Method called by the Command Framework infrastructure to create the 
	 * correct CommandStep object to execute.
	 * 
	 * @param taskCmd A command step object that contains steps belonging to the
	 *                same task 
	 * @param givenStepName the name of the step to execute.
	 * @throws CommandNotFoundException when this provider cannot supply a CommandStep 
	 *         for the given command.
	 */
	public AbstractCommandStep createCommandStep(AbstractTaskCommand taskCmd, String givenStepName)
	throws CommandNotFoundException
	{
		if (_logger.isLoggable(Level.FINER))
		{
			_logger.entering (_className, 
					"createCommandStep", 
					new Object [] { this, taskCmd });
		}
		
		// Both the command name and the step name must match exactly. Any other pair, including
		// ConfigRulesStep under a different command, throws CommandNotFoundException. A null step
		// name throws a NullPointerException instead.
		if (taskCmd.getName().equals("createOnDemandRouter") && givenStepName.equals("ConfigRulesStep"))
		{
			if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className,"createCommandStep") ;
			// The step receives the metadata for this exact command and step pair.
			return new RulesODRConfigStepExt(taskCmd, getStepMetadata(taskCmd, givenStepName));
		}
		else
		{
			// We only support the config rules step and the createOnDemandRouter command
			throw new CommandNotFoundException(taskCmd.getName(), givenStepName);
		}
	}
}
