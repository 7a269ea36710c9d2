/*
 * Implements admin commands that create, list and edit routing policy rules scoped either to a
 * cluster or to an on demand router named by server and node. Each public command method first
 * calls initCommandObjects, which fetches the config service and session and copies the protocol,
 * ODR, node and cluster parameters of the given command into instance fields. The method then
 * reads those fields to pick a target: a non-empty cluster name routes the work to
 * ClusterRoutingPolicyRulesCommandHelper, otherwise a non-empty ODR name routes it to
 * ODRRoutingPolicyRulesCommandHelper, and with neither a RulesException keyed ERROR_NEED_PARENT is
 * thrown. The other command parameters are read straight from the command and handed to the helper
 * unchanged.
 */
package com.ibm.ws.xd.config.rules.commands;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.CommandProviderHelper;
import com.ibm.websphere.management.cmdframework.provider.CommandResultImpl;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.models.config.rules.Rules;
import com.ibm.ws.management.configservice.MOFUtil;
import com.ibm.ws.xd.config.rules.commands.helpers.ClusterRoutingPolicyRulesCommandHelper;
import com.ibm.ws.xd.config.rules.commands.helpers.ODRRoutingPolicyRulesCommandHelper;
import com.ibm.ws.xd.config.rules.commands.helpers.RulesCommandHelper;
import com.ibm.ws.xd.config.rules.exceptions.RulesException;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * --------------------------------------------------------------------------
 * Command provider class that implements the admin commands for
 * routing policy rules.
 * --------------------------------------------------------------------------
 */

public class RoutingPolicyRulesCommandProvider extends SimpleCommandProvider
{
    // ----------------------------------------------------------------------
    // Member Variables
    // ----------------------------------------------------------------------
    private String _protocol  ;
    /**
     * These scope fields are overwritten by initCommandObjects at the start of every command, so
     * they always hold the values of the command currently being run on this provider instance,
     * never those of an earlier one.
     */
    private String _odrname ;
    private String _nodename ;
    private String _clustername;
    
    // ----------------------------------------------------------------------
    // CLASS
    // ----------------------------------------------------------------------
    protected final static String _className = "RoutingPolicyRulesCommandProvider";
    /**
     * Assigned once in the static initializer below; every method checks FINER before tracing so
     * the entry argument arrays are only built when tracing is enabled.
     */
    protected static Logger _logger    = null; 

    // ----------------------------------------------------------------------
    // Constants 
    // ----------------------------------------------------------------------
    private static final String PARM_PROTOCOL           = "protocol";
    /**
     * Parameter names looked up with getParameter; each must match the name the command declares,
     * or the lookup finds nothing and the scope test falls through to the next branch or to the
     * ERROR_NEED_PARENT exception.
     */
    private static final String PARM_ODRNAME          = "odrname";
    private static final String PARM_NODENAME         = "nodename";
    private static final String PARM_CLUSTERNAME      = "clustername";
    /**
     * Priority and error code are cast to Integer where they are read, so the command must supply
     * them as Integer values or the cast throws ClassCastException before any helper runs.
     */
    private static final String PARM_PRIORITY               = "priority";
    private static final String PARM_EXPRESSION             = "expression";
    private static final String PARM_ACTION_TYPE            = "actionType";
    private static final String PARM_MULTICLUSTER_ACTION    = "multiclusterAction";
    private static final String PARM_ROUTING_LOCATIONS      = "routingLocations";
    private static final String PARM_LOCAL_RESOURCE_PATH    = "localResourcePath";
    private static final String PARM_ERROR_CODE             = "errorcode";
    private static final String PARM_REDIRECT_URL           = "redirectURL";

    /**
     * Set by initCommandObjects on each command; configService and session are passed as the first
     * two arguments of every helper call.
     */
    private CommandProviderHelper helper;
    private ConfigService configService;
    private Session session;


	// ----------------------------------------------------------------------
	// Static Initializer 
	// ----------------------------------------------------------------------
    static 
	{ 
		// Uses the fully qualified class name, so logging for this provider is configured under
		// its package hierarchy.
		_logger  = Logger.getLogger(RoutingPolicyRulesCommandProvider.class.getName()); 

	}
	
    /**
     * Initializes the services and the common parameters used by the commands.
     * @param given the admin command being executed.
     * @throws Exception
     */
    private void initCommandObjects(AbstractAdminCommand given) throws Exception
    {
        // Get the helper object
        helper = getCommandProviderHelper();

        // Get the configservice
        configService = helper.getConfigService();

        // Get the current session.
        session = given.getConfigSession();

        // Set the current Locale for any translated messages.
        RulesCommandHelper.setLocale(given.getLocale()) ;
        
        // Get the protocol value since all have it.
        _protocol = (String)given.getParameter(PARM_PROTOCOL);
        
        // Get the ODR name, node name and cluster name values.
        _odrname = (String)given.getParameter(PARM_ODRNAME);
        // Only the cluster and ODR names are tested for emptiness later; the node name is never
        // checked and is passed to the ODR helpers as read, even when null.
        _nodename = (String)given.getParameter(PARM_NODENAME);
        _clustername = (String)given.getParameter(PARM_CLUSTERNAME);
    }

    /**
     * --------------------------------------------------------------------------
     * Method that create a Rules MBean.
     * @param given the admin command  that created this command step.
     * @return the ObjectName of the newly created MBean.
     * @throws Exception
     * --------------------------------------------------------------------------
     */
    public ObjectName createRoutingRules( AbstractAdminCommand given ) throws Exception
    {
        // Entry trace records this provider and the command; it is skipped entirely when FINER is
        // off.
        if (_logger.isLoggable(Level.FINER))
        {
            _logger.entering (_className,
                              "createRoutingRules",
                              new Object [] {this, given});
            
        }

        // Must run before the scope test below, because that test reads _clustername and _odrname,
        // which would otherwise still hold the previous command's values or null on first use.
        initCommandObjects(given);

        // Stays null if the chosen helper creates nothing; that case is returned as a null
        // ObjectName below rather than treated as an error.
        Rules rule = null;

        // Create the Rules object.
        if (_clustername != null && _clustername.length() > 0)
        {
            // Create the rules config object      
            rule = ClusterRoutingPolicyRulesCommandHelper.createRules(session, configService, _clustername, _protocol);
        }
        else
        if ((_odrname != null && _odrname.length() > 0))
        {
            // Create the rules config object      
            rule = ODRRoutingPolicyRulesCommandHelper.createRules(session, configService, _odrname, _nodename, _protocol);
        }
        else
        {
            // Reached when both names are null or empty, for example clustername "" and odrname
            // null; the exception carries the message key and an empty argument array.
            _logger.finest("Must provide valid cluster name or on demand router name.");
            throw new RulesException("ERROR_NEED_PARENT",new String [] {});
        }
        
        // Handle case where no rules were created.
        if (rule == null)
        {
            // A null result from the helper is passed back to the caller as a null ObjectName,
            // with the exit trace recording null.
            if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className,"createRoutingRules", null) ;
            return null;
        }
        
        // Return the newly created MBean
        ObjectName objName = MOFUtil.createObjectName(rule);
        
        // The returned ObjectName is built by MOFUtil from the Rules config object the helper
        // returned.
        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className,"createRoutingRules", objName) ;
                        
        return objName;
    }

    //----------------------------------------------------------------------
    // addRoutingRule
    //----------------------------------------------------------------------
    public ObjectName addRoutingRule( AbstractAdminCommand given ) throws Exception
    {
        
        // Adding a rule reads the whole action description from the command, then delegates to the
        // helper matching the scope.
        if (_logger.isLoggable(Level.FINER))
        {
            _logger.entering (_className,
                              "addRoutingRule",
                              new Object [] {this, given});
            
        }

        // Refreshes the scope fields from this command before the parameters below are read and
        // the scope is chosen.
        initCommandObjects(given);

        // Now get the parameters for the add rule
        Integer priority = (Integer)given.getParameter( PARM_PRIORITY);
        // Expression, action type, multicluster action, routing locations and redirect URL are
        // cast to String; absent values are passed on as whatever getParameter returned.
        String expression = (String)given.getParameter( PARM_EXPRESSION);
        String actionType = (String)given.getParameter( PARM_ACTION_TYPE);
        String multiclusterAction = (String)given.getParameter( PARM_MULTICLUSTER_ACTION);
        String routingLocations = (String)given.getParameter( PARM_ROUTING_LOCATIONS);
        String redirectURL = (String)given.getParameter( PARM_REDIRECT_URL);
        // Error code is read as Integer and passed as the last helper argument, after redirectURL
        // and localResourcePath, so the helper's argument order differs from the order these
        // values are read here.
        Integer errorCode = (Integer)given.getParameter( PARM_ERROR_CODE);
        String localResourcePath = (String)given.getParameter( PARM_LOCAL_RESOURCE_PATH);

        // Cluster scope takes priority: with clustername "c1" and odrname "odr1" both supplied,
        // only the cluster helper is called and the ODR name is ignored.
        if (_clustername != null && _clustername.length() > 0)
        {
            ClusterRoutingPolicyRulesCommandHelper.addRule( session,
                                                            configService,
                                                            _clustername,
                                                            _protocol,
                                                            priority,
                                                            expression,
                                                            actionType,
                                                            multiclusterAction,
                                                            routingLocations,
                                                            redirectURL,
                                                            localResourcePath,
                                                            errorCode);
        }
        else
        if ((_odrname != null && _odrname.length() > 0))
        {
            // ODR scope is reached only when the cluster name is null or empty; the ODR helper
            // also receives the node name to identify the router.
            ODRRoutingPolicyRulesCommandHelper.addRule( session,
                                                        configService,
                                                        _odrname,
                                                        _nodename,
                                                        _protocol,
                                                        priority,
                                                        expression,
                                                        actionType,
                                                        multiclusterAction,
                                                        routingLocations,
                                                        redirectURL,
                                                        localResourcePath,
                                                        errorCode);
        }
        else
        {
            _logger.finest("Must provide valid cluster name or on demand router name.");
            throw new RulesException("ERROR_NEED_PARENT",new String [] {});
        }

        // The command produces no object, so success is reported by returning null; failures
        // surface only as exceptions from the helper or the missing-scope check.
        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className,"addRoutingRule", null) ;

        // Every mutating command in this class returns null on success; only createRoutingRules
        // can return an ObjectName.
        return null;
    }
    
    //----------------------------------------------------------------------
    // removeRoutingRule
    //----------------------------------------------------------------------
    public ObjectName removeRoutingRule( AbstractAdminCommand given ) throws Exception
    {
        if (_logger.isLoggable(Level.FINER))
        {
            _logger.entering (_className,
                              "removeRoutingRule",
                              new Object [] {this, given});
            
        }

        initCommandObjects(given);
        
        // Removal passes only the expression, besides scope and protocol, to the helper; no
        // priority is read for this command.
        String expression = (String)given.getParameter( PARM_EXPRESSION);        

        // Same scope choice as the other commands: a non-empty cluster name wins over any ODR
        // name.
        if (_clustername != null && _clustername.length() > 0)
        {
            ClusterRoutingPolicyRulesCommandHelper.removeRule( session,
                                                        configService,
                                                        _clustername,
                                                        _protocol,
                                                        expression);
        }
        else
        if ((_odrname != null && _odrname.length() > 0))
        {
            // The node name is forwarded unchecked, so a missing node parameter reaches the ODR
            // helper as null.
            ODRRoutingPolicyRulesCommandHelper.removeRule( session,
                                configService,
                                _odrname,
                                _nodename,
                                _protocol,
                                expression);
        }
        else
        {
                _logger.finest("Must provide valid cluster name or on demand router name.");
            throw new RulesException("ERROR_NEED_PARENT",new String [] {});
        }

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className,"removeRoutingRule", null) ;
        return null;
    }

    //----------------------------------------------------------------------
    // changeRoutingRulePriority
    //----------------------------------------------------------------------
    public ObjectName changeRoutingRulePriority(  AbstractAdminCommand given ) throws Exception
    {
        if (_logger.isLoggable(Level.FINER))
        {
            _logger.entering (_className,
                              "changeRoutingRulePriority",
                              new Object [] {this, given});
            
        }

        initCommandObjects (given);

        // Both priority and expression are read and passed to the helper, which receives them in
        // that order after the scope and protocol.
        Integer priority = (Integer)given.getParameter( PARM_PRIORITY);
        String expression = (String)given.getParameter( PARM_EXPRESSION);        

        // Cluster scope is checked first; with clustername "" and odrname "odr1" the ODR branch
        // below runs instead.
        if (_clustername != null && _clustername.length() > 0)
        {
            ClusterRoutingPolicyRulesCommandHelper.changeRulePriority( session,
                                                               configService,
                                                               _clustername,
                                                               _protocol,
                                                               priority,
                                                               expression);
        }
        else
        if ((_odrname != null && _odrname.length() > 0))
        {
            // The ODR variant takes the node name between the router name and the protocol, unlike
            // the cluster variant which has no node argument.
            ODRRoutingPolicyRulesCommandHelper.changeRulePriority( session,
                                                       configService,
                                                       _odrname,
                                                       _nodename,
                                                       _protocol,
                                                       priority,
                                                       expression);
        }
        else
        {
            _logger.finest("Must provide valid cluster name or on demand router name.");
            throw new RulesException("ERROR_NEED_PARENT",new String [] {});
        }

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className,"changeRoutingRulePriority", null) ;
            
        return null;
    }
    
    
    //----------------------------------------------------------------------
    // changeRoutingRuleExpression
    //----------------------------------------------------------------------
    public ObjectName changeRoutingRuleExpression(  AbstractAdminCommand given ) throws Exception
    {
        if (_logger.isLoggable(Level.FINER))
        {
            _logger.entering (_className,
                              "changeRoutingRuleExpression",
                              new Object [] {this, given});
            
        }

        // Refreshes the shared scope fields from this command before they are tested below.
        initCommandObjects( given );

        // Priority and expression are read the same way as for the priority change, but go to the
        // helper's changeRuleExpression method instead.
        Integer priority = (Integer)given.getParameter( PARM_PRIORITY);
        String expression = (String)given.getParameter( PARM_EXPRESSION);

        // A non-empty cluster name routes this command to the cluster helper; the ODR name is only
        // consulted when the cluster name is null or empty.
        if (_clustername != null && _clustername.length() > 0)
        {
            ClusterRoutingPolicyRulesCommandHelper.changeRuleExpression( session,
                                                               configService,
                                                               _clustername,
                                                               _protocol,
                                                               priority,
                                                               expression);
        }
        else
        if ((_odrname != null && _odrname.length() > 0))
        {
            // The ODR helper receives router name, node name and protocol before priority and
            // expression.
            ODRRoutingPolicyRulesCommandHelper.changeRuleExpression( session,
                                                       configService,
                                                       _odrname,
                                                       _nodename,
                                                       _protocol,
                                                       priority,
                                                       expression);
        }
        else
        {
            // Missing scope is reported with the same ERROR_NEED_PARENT key used by every command
            // in this class.
            _logger.finest("Must provide valid cluster name or on demand router name.");
             throw new RulesException("ERROR_NEED_PARENT",new String [] {});    
        }    

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className,"changeRoutingRuleExpression", null) ;
            
        return null;
    }
    
    //----------------------------------------------------------------------
    // changeRoutingRuleAction
    //----------------------------------------------------------------------
    public ObjectName changeRoutingRuleAction(  AbstractAdminCommand given ) throws Exception
    {
        if (_logger.isLoggable(Level.FINER))
        {
            _logger.entering (_className,
                              "changeRoutingRuleAction",
                              new Object [] {this, given});
            
        }
        
        // Refreshes the scope fields before the action parameters are read and the target is
        // chosen.
        initCommandObjects( given );

        Integer priority = (Integer)given.getParameter( PARM_PRIORITY);
        // Changing a rule's action reads the same action parameters as addRoutingRule but no
        // expression; the priority is passed first, ahead of the action values.
        String actionType = (String)given.getParameter( PARM_ACTION_TYPE);
        String multiclusterAction = (String)given.getParameter( PARM_MULTICLUSTER_ACTION);
        String routingLocations = (String)given.getParameter( PARM_ROUTING_LOCATIONS);
        // errorCode is read here before redirectURL, but the helper receives redirectURL and
        // localResourcePath first and errorCode last.
        Integer errorCode = (Integer)given.getParameter( PARM_ERROR_CODE);
        String redirectURL = (String)given.getParameter( PARM_REDIRECT_URL);
        String localResourcePath = (String)given.getParameter( PARM_LOCAL_RESOURCE_PATH);

        // Same cluster-first scope choice as the other commands.
        if (_clustername != null && _clustername.length() > 0)
        {
            ClusterRoutingPolicyRulesCommandHelper.changeRuleMatchAction( session,
                                                                configService,
                                                                _clustername,
                                                                _protocol,
                                                                priority,
                                                                actionType,
                                                                multiclusterAction,
                                                                routingLocations,
                                                                redirectURL,
                                                                localResourcePath,
                                                                errorCode);
        }
        else
        if ((_odrname != null && _odrname.length() > 0))
        {
            // The ODR variant adds the node name after the router name; the remaining arguments
            // follow the cluster variant's order.
            ODRRoutingPolicyRulesCommandHelper.changeRuleMatchAction( session,
                                                        configService,
                                                        _odrname,
                                                        _nodename,
                                                        _protocol,
                                                        priority,
                                                        actionType,
                                                        multiclusterAction,
                                                        routingLocations,
                                                        redirectURL,
                                                        localResourcePath,
                                                        errorCode);
        }
        else
        {
            // Thrown when neither scope name is supplied, so no helper is called and nothing is
            // changed.
            _logger.finest("Must provide valid cluster name or on demand router name.");
             throw new RulesException("ERROR_NEED_PARENT",new String [] {});    
        }    
        

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className,"changeRoutingRuleAction", null) ;
        return null;
    }    
    
    /**
     * Method used to change the default match action for the rules object.
     * @param given the admin command being executed.
     * @return null
     * @throws Exception if an error occurs or parent scope doesn't exist
     */
    public ObjectName changeRoutingDefaultRulesAction(  AbstractAdminCommand given ) throws Exception
    {
        if (_logger.isLoggable(Level.FINER))
        {
            _logger.entering (_className,
                              "changeRoutingDefaultRulesAction",
                              new Object [] {this, given});
            
        }
       
        initCommandObjects (given);

        // The default action takes no priority because it applies to the rules object as a whole
        // rather than to one rule; the other action values are read as in changeRoutingRuleAction.
        String actionType = (String)given.getParameter( PARM_ACTION_TYPE);
        String multiclusterAction = (String)given.getParameter( PARM_MULTICLUSTER_ACTION);
        String routingLocations = (String)given.getParameter( PARM_ROUTING_LOCATIONS);
        Integer errorCode = (Integer)given.getParameter( PARM_ERROR_CODE);
        String redirectURL = (String)given.getParameter( PARM_REDIRECT_URL);
        String localResourcePath = (String)given.getParameter( PARM_LOCAL_RESOURCE_PATH);
                      
        // Check for cluster or ODR Rules Parent
        if (_clustername != null && _clustername.length() > 0)
        {
            // The cluster helper receives the action values in the order actionType,
            // multiclusterAction, routingLocations, redirectURL, localResourcePath, errorCode.
            ClusterRoutingPolicyRulesCommandHelper.changeDefaultRulesMatchAction(session,
                                                              configService,
                                                              _clustername,
                                                              _protocol,
                                                              actionType,
                                                              multiclusterAction,
                                                              routingLocations,
                                                              redirectURL,
                                                              localResourcePath,
                                                              errorCode);
        }
        else
        if ((_odrname != null && _odrname.length() > 0))
        {
            // The ODR helper takes the same action values, preceded by router name, node name and
            // protocol.
            ODRRoutingPolicyRulesCommandHelper.changeDefaultRulesMatchAction(session,
                                                          configService,
                                                          _odrname,
                                                          _nodename,
                                                          _protocol,
                                                          actionType,
                                                          multiclusterAction,
                                                          routingLocations,
                                                          redirectURL,
                                                          localResourcePath,
                                                          errorCode);
        }
        else
        {
            // With both names null or empty the default action is left untouched and the command
            // fails with ERROR_NEED_PARENT.
            _logger.finest("Must provide valid cluster name or on demand router name.");
            throw new RulesException("ERROR_NEED_PARENT",new String [] {});
        }

        // Success returns null; the new default action is applied through the helper within the
        // command's config session.
        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className,"changeRoutingDefaultRulesAction", null) ;
        return null;
    }
    
    //----------------------------------------------------------------------
    // listRoutingRules
    //----------------------------------------------------------------------
    public List<String> listRoutingRules(  AbstractAdminCommand given ) throws Exception
    {
        if (_logger.isLoggable(Level.FINER))
    	{
            _logger.entering (_className,
                          "listRoutingRules",
                          new Object [] {this, given});
        	
    	}

        // Refreshes the scope fields and protocol before the list is requested.
        initCommandObjects( given );

        // Get the command result for the command
        CommandResultImpl commandResult = (CommandResultImpl)given.getCommandResult();
        List<String> list = null;

        // Cluster scope is checked first and returns its list directly from inside this branch.
        if (_clustername != null && _clustername.length() > 0)
        {
            // Get the list 
            list= ClusterRoutingPolicyRulesCommandHelper.listRules( session,
                                                        configService,
                                                        _clustername,
                                                        _protocol);
        
            // Exit is traced with null rather than with the list being returned.
            if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className,"listRoutingRules", null) ;
        
            return list;
        }
        else
        if ((_odrname != null && _odrname.length() > 0))
        {
            // Reached only when the cluster name is null or empty; the list comes from the ODR
            // helper using router name, node name and protocol.
            list = ODRRoutingPolicyRulesCommandHelper.listRules( session,  
                                                 configService,  
                                                 _odrname,
                                                 _nodename,
                                                 _protocol);
        }
        else
        {
            // With no scope supplied no list is built and the command fails with
            // ERROR_NEED_PARENT.
            _logger.finest("Must provide valid cluster name or on demand router name.");
            throw new RulesException("ERROR_NEED_PARENT",new String [] {});            
        }
        
        // Returns the ODR list exactly as the helper produced it; the cluster case has already
        // returned above.
        return list;
    }
}
