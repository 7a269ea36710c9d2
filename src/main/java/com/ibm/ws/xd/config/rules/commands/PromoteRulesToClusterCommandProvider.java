package com.ibm.ws.xd.config.rules.commands;

import com.ibm.websphere.management.cmdframework.CommandNotFoundException;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * --------------------------------------------------------------------------
 * Command provider class that creates a command step object that will
 * get the rules on an on demand router and use them to configure a
 * cluster.
 * --------------------------------------------------------------------------
 */
public class PromoteRulesToClusterCommandProvider extends SimpleCommandProvider
{
    //--------------------------------------------------------------------
    // CLASS
    //--------------------------------------------------------------------
    protected final static String _className = "PromoteRulesToClusterCommandProvider";
    protected static Logger       _logger    = null; 

    //--------------------------------------------------------------------
	// Static Initializer 
    //--------------------------------------------------------------------
	static 
    { 
		_logger  = Logger.getLogger(PromoteRulesToClusterCommandProvider.class.getName()); 
    }


    /**
     * --------------------------------------------------------------------------
     * This method is called to obtain the CommandStep object that
     * contains the logic to execute this step for the specified command.
     *
     * @param taskCmd a AbstractTaskCommand object that contains steps belonging to the
     *                same task 
     * @param givenStepName the name of the step to execute.
     * @throws CommandNotFoundException when this provider cannot supply a CommandStep 
     *         for the given command.
     * --------------------------------------------------------------------------
     */
    public AbstractCommandStep createCommandStep(AbstractTaskCommand taskCmd, String givenStepName)
    	throws CommandNotFoundException
    {
        if (_logger.isLoggable(Level.FINER))
        {
            // Entry tracing is guarded so the argument array is only built when FINER is enabled.
            _logger.entering (_className, 
                              "createCommandStep", 
                              new Object [] { this, taskCmd });
            
        }
        
        // Both names must match exactly, and the comparison is case-sensitive. Any other command
        // or step name reaches the CommandNotFoundException branch. givenStepName and the task
        // name must be non-null, or equals throws a NullPointerException before that branch is
        // reached.
        if ((givenStepName.equals("promoteSIPRules")) && (taskCmd.getName().equals("createCluster")))
        {
        	if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className,"createCommandStep") ;
            // The step receives the metadata looked up for this same task and step name, so it
            // runs with the parameters declared for promoteSIPRules under createCluster.
            return new PromoteRulesToClusterCommandStep(taskCmd, getStepMetadata(taskCmd, givenStepName));
        }
        else
        {
        	// We only support the promote rules step and the createCluster command
            throw new CommandNotFoundException(taskCmd.getName(), givenStepName);
        }
    }
}
