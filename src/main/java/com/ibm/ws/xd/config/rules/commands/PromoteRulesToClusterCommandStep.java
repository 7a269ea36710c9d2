package com.ibm.ws.xd.config.rules.commands;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandStep;
import com.ibm.websphere.management.cmdframework.commandmetadata.CommandMetadata;
import com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep;
import com.ibm.websphere.management.cmdframework.provider.AbstractTaskCommand;
import com.ibm.websphere.management.cmdframework.provider.TaskCommandResultImpl;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.models.config.workclass.MatchRule;
import com.ibm.ws.ffdc.FFDCFilter;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.rules.commands.helpers.ODRRulesCommandHelper;
import com.ibm.ws.xd.config.rules.commands.helpers.RulesCommandHelper;
import com.ibm.ws.xd.config.rules.manager.RulesManager;
import com.ibm.ws.xd.config.rules.manager.RulesManagerFactory;
import com.ibm.ws.xd.config.rules.utils.RulesConstants;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * --------------------------------------------------------------------------
 * Command step class that retrieves the rules from the on demand router and
 * apply them the cluster.
 * --------------------------------------------------------------------------
 */
public class PromoteRulesToClusterCommandStep extends AbstractCommandStep
{
    //--------------------------------------------------------------------
    // CLASS
    //--------------------------------------------------------------------
    protected final static String _className = "PromoteRulesToClusterCommandStep";
    protected static Logger       _logger    = null; 

    //--------------------------------------------------------------------
    // Constants 
    //--------------------------------------------------------------------
    private static final String PARM_CLUSTERNAME = "clusterName";
    private static final String PARM_CLUSTERTYPE = "clusterType";

    //--------------------------------------------------------------------
    // Variables
    //--------------------------------------------------------------------
    private ConfigService configService;
    private Session session;

    //--------------------------------------------------------------------
	// Static Initializer 
    //--------------------------------------------------------------------
	static 
    { 
		_logger  = Logger.getLogger(PromoteRulesToClusterCommandStep.class.getName()); 
    }


    /**
     * --------------------------------------------------------------------------
     * Constructor.
     * --------------------------------------------------------------------------
     */
    public PromoteRulesToClusterCommandStep(AbstractTaskCommand taskCmd, CommandMetadata metadata)
    {
        super(taskCmd, metadata);
    }

    /**
     * --------------------------------------------------------------------------
     * @see com.ibm.websphere.management.cmdframework.provider.AbstractCommandStep#executeStep()
     * --------------------------------------------------------------------------
     */
    protected void executeStep() 
    {
        if (_logger.isLoggable(Level.FINER))
        {
            _logger.entering (_className, 
                              "executeStep", 
                              new Object [] {taskCmd});
        }
        
        try 
        {
            // Get the services that we will need
        	initCommandObjects(taskCmd);
        	
        	String clusterServerName = null;
        	String clusterServerNode = null;

                // Both steps are looked up on the same task command, so this step depends on
                // createCluster also containing clusterConfig and convertServer.
                CommandStep stepClustCfg = null;             // Cluster create step
        	CommandStep stepCnvtServer = null;           // Convert server to cluster member step
        	
        	// Get the cluster config step of the task
                stepClustCfg = taskCmd.getCommandStep("clusterConfig");
        	
        	// Without clusterConfig there is no cluster name to promote into. Throwing here routes
        	// the failure to the catch block, which records it on the task result instead of
        	// propagating it.
        	if (stepClustCfg == null)
        	{
        		throw(new Exception("Step 'clusterConfig' could not be located."));	
        	}
        	
                _logger.finer("clusterConfigCommandStep: " + stepClustCfg);

                // Get the cluster name from the cluster task
                String clusterName = (String)stepClustCfg.getParameter(PARM_CLUSTERNAME);
                _logger.finer("clusterName: " + clusterName);
        	
                // Get the cluster type
                String clusterType = (String)stepClustCfg.getParameter(PARM_CLUSTERTYPE);
                _logger.finer("clusterType: " + clusterType);

                // Get the convert server to cluster member step of the task
        	stepCnvtServer = taskCmd.getCommandStep("convertServer");

        	// if the server and node are not set, step was
        	// not supplied so nothing more to do.
        	clusterServerName = (String)stepCnvtServer.getParameter("serverName");
        	
        	// Promotion needs a source server, node and cluster type. A missing one of these ends
        	// the step quietly as a no-op, not as an error.
        	if (clusterServerName == null)
        	{
        		_logger.finer("No server specified - nothing to do - exiting.");
        	}
        	else
        	{
        	clusterServerNode = (String)stepCnvtServer.getParameter("serverNode");
        	
        	if (clusterServerNode == null)
        	{
        		_logger.finer("No node specified - nothing to do - exiting.");
        	}
                // If the clusterType is null, step was
                // not supplied so nothing more to do.
                else if (clusterType == null)
                {
                        _logger.finer("No clusterType specified - nothing to do - exiting.");
                }
                else
                {
        	// Ok attempt to promote the rules from the specified server to the cluster.
        	_logger.finer("Node & Server specified - checking if server is an on demand router.");
        	
        	// Only the ONDEMAND_ROUTER type is promoted, compared case-sensitively. Every other
        	// cluster type is skipped without error.
        	if (clusterType.equals("ONDEMAND_ROUTER"))
        	{
        	    // Make sure the specified server is an ODR
                    if (ODRRulesCommandHelper.doesODRExist(clusterServerName, clusterServerNode, session, configService))
                    {
                        _logger.finer("Valid on demand router specified - promotion will be attempted.");
                        
                        // So we've verified it's ok so first let's get the workspace
                        WorkSpace workspace = WorkspaceHelper.getWorkspace(session);
                        
                        // Promote the service rules and the routing rules for each protocol
                        for (int i=0; i < RulesConstants.RULES_PROTOCOLS.length; i++)
                        {
                            // Get the on demand router and cluster Service rules managers
                            RulesManager odrRulesManager = RulesManagerFactory.getODRServiceRulesManager(clusterServerName, clusterServerNode, RulesConstants.RULES_PROTOCOLS[i], workspace);
                            // clusterName is not checked for null here. That check is left to the
                            // rules manager factory.
                            RulesManager clusterRulesManager = RulesManagerFactory.getClusterServiceRulesManager(clusterName,RulesConstants.RULES_PROTOCOLS[i], workspace);
    
                            // Promote the service rules
                            promoteRulesToCluster(odrRulesManager,clusterRulesManager);
    
                            // Get the  on demand router and cluster Routing rules managers
                            odrRulesManager = RulesManagerFactory.getODRRoutingRulesManager(clusterServerName, clusterServerNode, RulesConstants.RULES_PROTOCOLS[i], workspace);
                            // The variables are reused for the routing managers. From here on they
                            // no longer refer to the service rules managers.
                            clusterRulesManager = RulesManagerFactory.getClusterRoutingRulesManager(clusterName,RulesConstants.RULES_PROTOCOLS[i], workspace);
    
                            // Promote the routing rules
                            promoteRulesToCluster(odrRulesManager,clusterRulesManager);
                        } // for
                    }
                    else
                    {
                        _logger.finer("On demand router does not exist not specified - nothing to do - exiting.");
                    }
        	}
                else
                {
                    _logger.finer("On demand router type not specified - nothing to do - exiting.");
                }
                }
        	}
        } 
        catch (Throwable e)
        {
            FFDCFilter.processException(e,"com.ibm.ws.xd.config.rules.commands.PromoteRulesToClusterCommandStep.executeStep","101",this);
            _logger.fine(e.getMessage());
            ((TaskCommandResultImpl)taskCmd.getTaskCommandResult()).setException(e);
        }
        
        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className,"executeStep") ;
    }
    
    
    /**
     * --------------------------------------------------------------------------
     * Method to actually promote the rules from one source to another thereby
     * replacing the contents of the target rule with the source.
     * @param fromRulesManager the source rules.
     * @param toRulesManager the target rules to be updated.
     * @throws Throwable
     * --------------------------------------------------------------------------
     */
    private void promoteRulesToCluster( RulesManager fromRulesManager, RulesManager toRulesManager ) throws Throwable
    {
        // The tracing here is for diagnostics only and has no effect on the promotion.
        if (_logger.isLoggable(Level.FINER))
        {
            _logger.entering (_className, 
                              "promoteRulesToCluster", 
                              new Object [] {fromRulesManager, toRulesManager});

        }

    	   // Create the rules object of the target.
        toRulesManager.createRules();
        // Set the match action based on the source
        toRulesManager.getRules().setMatchAction(fromRulesManager.getRules().getMatchAction());

        // Now we need to get the match rules from the source and add them to the target
        List matchrules = fromRulesManager.getRules().getMatchRules();
        
        // An empty source list leaves the target with only the copied match action and no rules.
        _logger.finer("matchrules.size(): " + matchrules.size());
        
        // Loop thru and add each 
        for (Iterator it = matchrules.iterator(); it.hasNext();)
        {
        	MatchRule rule = (MatchRule) it.next();			
        	// Each rule is rebuilt from its expression, action and priority rather than shared, so
        	// the source ODR's rule objects stay owned by the ODR. Source order is kept, and
        	// duplicate priorities are handled by addRule.
        	toRulesManager.addRule(rule.getMatchExpression(),rule.getMatchAction(),rule.getPriority());
        }

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className,"promoteRulesToCluster") ;

    }
    
    /**
     * --------------------------------------------------------------------------
     * Method that initializes various services for use by other methods.
     * @param given the task command that created this step.
     * @throws Exception
     * --------------------------------------------------------------------------
     */
    private void initCommandObjects(AbstractTaskCommand given) throws Exception
    {
        // Get the configService
        configService = getConfigService();

        // Get the current session via the associatedCommand
        session = given.getConfigSession();

        // Set the current Locale for any translated messages.
        RulesCommandHelper.setLocale(given.getLocale()) ;
    }
}
