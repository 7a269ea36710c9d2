/*
 * Handles the service policy rules admin commands: creating the rules, adding or removing a rule,
 * changing a rule's priority, expression or match action, changing the default match action, and
 * listing rules. Each public method first calls initCommandObjects, which stores the config
 * service, session, locale and the protocol, odrname, nodename and clustername parameters in
 * instance fields, and then hands the request to the cluster helper or the ODR helper. A non-empty
 * clustername takes precedence; otherwise a non-empty odrname selects the ODR helper, which also
 * receives nodename; with neither, the method throws a RulesException with key ERROR_NEED_PARENT.
 * Only createServiceRules and listServiceRules return data; every other method returns null or
 * throws.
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
import com.ibm.ws.xd.config.rules.commands.helpers.ClusterServicePolicyRulesCommandHelper;
import com.ibm.ws.xd.config.rules.commands.helpers.ODRServicePolicyRulesCommandHelper;
import com.ibm.ws.xd.config.rules.commands.helpers.RulesCommandHelper;
import com.ibm.ws.xd.config.rules.exceptions.RulesException;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * Provides handling for the service policy rules commands
 */
public class ServicePolicyRulesCommandProvider extends SimpleCommandProvider {

    // class definition
    protected static final String _className = "ServicePolicyRulesCommandProvider";

    // logger definition
    protected static Logger _logger = null;
    static {
        _logger = Logger.getLogger(ServicePolicyRulesCommandProvider.class.getName());
    }

    // command parameters
    private String _protocol;
    /**
     * Like _protocol, these fields are overwritten by initCommandObjects on every command, so the
     * values read after that call belong to the current command only.
     */
    private String _odrname;
    private String _nodename;
    private String _clustername;

    // command parameter names
    private static final String PARM_PRIORITY = "priority";
    /**
     * Wherever priority is read it is cast to Integer, so a parameter value of another type fails
     * with ClassCastException before any helper is called.
     */
    private static final String PARM_ODRNAME = "odrname";
    private static final String PARM_NODENAME = "nodename";
    private static final String PARM_CLUSTERNAME = "clustername";
    private static final String PARM_TRANSACTION_CLASS = "transactionClass";
    private static final String PARM_PROTOCOL = "protocol";
    private static final String PARM_EXPRESSION = "expression";

    // working variables
    private CommandProviderHelper helper;
    private ConfigService configService;
    private Session session;

    /**
     * Method to initialize the class variables
     */
    private void initCommandObjects(AbstractAdminCommand command) throws Exception {

        // get objects
        this.helper = getCommandProviderHelper();
        // The config service comes from the provider helper rather than from the command. It is
        // passed with the command's session to every helper call.
        this.configService = (ConfigService) this.helper.getConfigService();
        this.session = command.getConfigSession();

        // set the Locale for any RulesException messages...
        RulesCommandHelper.setLocale(command.getLocale());

        // get parms. Any may be null depending on the command.
        this._protocol = (String) command.getParameter(PARM_PROTOCOL);
        // A parameter that was not supplied stays null. Each method treats null and empty names
        // alike when it picks a branch, so clustername "" with odrname "odr1" goes to the ODR
        // helper.
        this._odrname = (String) command.getParameter(PARM_ODRNAME);
        this._nodename = (String) command.getParameter(PARM_NODENAME);
        this._clustername = (String) command.getParameter(PARM_CLUSTERNAME);
    }

    /**
     * Creates new rules
     */
    public ObjectName createServiceRules(AbstractAdminCommand command) throws Exception {

        // createServiceRules takes the cluster branch when clustername is non-empty and otherwise
        // the ODR branch, then turns the Rules object from the helper into an ObjectName. When
        // both clustername and odrname are given, the cluster branch runs and odrname and nodename
        // are not used.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, "createServiceRules", new Object[] { this, command });
        }

        // initialize the command objects
        this.initCommandObjects(command);

        // local data
        Rules rules = null;

        // create/retrieve rules
        if ((this._clustername != null) && (this._clustername.length() > 0)) {
            //
            // for a cluster
            //
            rules = ClusterServicePolicyRulesCommandHelper.createRules(this.session,
                                                                       this.configService,
                                                                       this._clustername,
                                                                       this._protocol);
        } else if ((this._odrname != null) && (this._odrname.length() > 0)) {
            //
            // for an on demand router
            //
            rules = ODRServicePolicyRulesCommandHelper.createRules(this.session,
                                                                   this.configService,
                                                                   this._odrname,
                                                                   this._nodename,
                                                                   this._protocol);
        } else {
            // fail - no parent found
            _logger.finest("Must provide valid cluster name or on demand router name.");
            // No helper has been called when this is thrown. The message key is passed with an
            // empty insert array.
            throw new RulesException("ERROR_NEED_PARENT", new String[] {});
        }

        // nothing to return if no rules
        if (null == rules) {
            // A null Rules from the helper produces a null result, not an error.
            if (_logger.isLoggable(Level.FINER)) {
                _logger.exiting(_className, "createRules", null);
            }
            return null;
        }

        // MOFUtil turns the Rules config object into the ObjectName that the command returns.
        ObjectName ccfg = MOFUtil.createObjectName(rules);

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "createServiceRules", ccfg);
        }

        // done - return proxy
        return ccfg;

    }

    /**
     * Adds a rule to a service policy
     */
    public ObjectName addServiceRule(AbstractAdminCommand command) throws Exception {

        // addServiceRule reads transactionClass, priority and expression and passes them with the
        // protocol to the chosen helper's addRule. None of these values is checked here, so a
        // missing parameter reaches the helper as null.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(this._className, "addServiceRule", new Object[] { this, command });
        }

        // initialize the command objects
        this.initCommandObjects(command);

        // object-specific data
        String transactionClass = (String) command.getParameter(PARM_TRANSACTION_CLASS);
        Integer priority = (Integer) command.getParameter(PARM_PRIORITY);
        // In addServiceRule the expression is the rule's match condition and transactionClass its
        // action; both go to the helper in the same call.
        String expression = (String) command.getParameter(PARM_EXPRESSION);

        // add rule to appropriate rule list object depending on parms.
        if ((this._clustername != null) && (this._clustername.length() > 0)) {
            //
            // for a cluster
            //
            ClusterServicePolicyRulesCommandHelper.addRule(this.session,
                                                           this.configService,
                                                           this._clustername,
                                                           this._protocol,
                                                           priority,
                                                           expression,
                                                           transactionClass);

        } else if ((this._odrname != null) && (this._odrname.length() > 0)) {
            //
            // for an ODR
            //
            ODRServicePolicyRulesCommandHelper.addRule(this.session,
                                                       this.configService,
                                                       this._odrname,
                                                       this._nodename,
                                                       this._protocol,
                                                       priority,
                                                       expression,
                                                       transactionClass);
        } else {
            // fail - no parent found
            _logger.finest("Must provide valid cluster name or on demand router name.");
            // Reached when both clustername and odrname are null or empty; the protocol and rule
            // values read above are then never used.
            throw new RulesException("ERROR_NEED_PARENT", new String[] {});
        }

        // Every successful path returns null, so callers learn of failure only through an
        // exception.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(this._className, "addServiceRule", null);
        }

        // done - return
        return null;

    }

    /**
     * Removes a service rule
     */
    public ObjectName removeServiceRule(AbstractAdminCommand command) throws Exception {

        // removeServiceRule identifies the rule only by its expression, which goes with the
        // protocol to the chosen helper's removeRule; no priority or transactionClass is read.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(this._className, "removeServiceRule", new Object[] { this, command });
        }

        // initialize the command objects
        this.initCommandObjects(command);

        // object-specific data
        String expression = (String) command.getParameter(PARM_EXPRESSION);

        // remove rule from appropriate rule list object depending on parms.
        if ((this._clustername != null) && (this._clustername.length() > 0)) {
            //
            // for a cluster
            //
            ClusterServicePolicyRulesCommandHelper.removeRule(this.session,
                                                              this.configService,
                                                              this._clustername,
                                                              this._protocol,
                                                              expression);
        } else if ((this._odrname != null) && (this._odrname.length() > 0)) {
            //
            // for an ODR
            //
            ODRServicePolicyRulesCommandHelper.removeRule(this.session,
                                                          this.configService,
                                                          this._odrname,
                                                          this._nodename,
                                                          this._protocol,
                                                          expression);
        } else {
            // fail - no parent found
            _logger.finest("Must provide valid cluster name or on demand router name.");
            // Same parent rule as the other commands: a cluster name or an ODR name is needed
            // before anything is removed.
            throw new RulesException("ERROR_NEED_PARENT", new String[] {});
        }

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(this._className, "removeServiceRule", null);
        }

        // done - return
        return null;
    }

    /**
     * Changes the service rule priority
     */
    public ObjectName changeServiceRulePriority(AbstractAdminCommand command) throws Exception {

        // changeServiceRulePriority forwards priority and expression to changeRulePriority.
        // changeServiceRuleExpression reads the same pair of parameters and differs only in the
        // helper method it calls.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(this._className, "changeServiceRulePriority", new Object[] { this, command });
        }

        // initialize the command objects
        this.initCommandObjects(command);

        // object-specific data
        Integer priority = (Integer) command.getParameter(PARM_PRIORITY);
        // The ODR helper also receives _nodename, which may be null if the command did not supply
        // it; this method does not check it.
        String expression = (String) command.getParameter(PARM_EXPRESSION);

        // change rule in appropriate rule list object depending on parms.
        if ((this._clustername != null) && (this._clustername.length() > 0)) {
            //
            // for a cluster
            //
            ClusterServicePolicyRulesCommandHelper.changeRulePriority(this.session,
                                                                      this.configService,
                                                                      this._clustername,
                                                                      this._protocol,
                                                                      priority,
                                                                      expression);
        } else if ((this._odrname != null) && (this._odrname.length() > 0)) {
            //
            // for an ODR
            //
            ODRServicePolicyRulesCommandHelper.changeRulePriority(this.session,
                                                                  this.configService,
                                                                  this._odrname,
                                                                  this._nodename,
                                                                  this._protocol,
                                                                  priority,
                                                                  expression);
        } else {
            // fail - no parent found
            _logger.finest("Must provide valid cluster name or on demand router name.");
            // Thrown before any helper call, so the rules are left unchanged when neither parent
            // is named.
            throw new RulesException("ERROR_NEED_PARENT", new String[] {});
        }

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(this._className, "changeServiceRulePriority", null);
        }

        // done - return
        return null;
    }

    /**
     * Changes the service rule expression
     */
    public ObjectName changeServiceRuleExpression(AbstractAdminCommand command) throws Exception {

        // changeServiceRuleExpression forwards the same priority and expression pair to
        // changeRuleExpression; the cluster branch passes no node name.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(this._className, "changeServiceRuleExpression", new Object[] { this, command });
        }

        // initialize the command objects
        this.initCommandObjects(command);

        // object-specific data
        Integer priority = (Integer) command.getParameter(PARM_PRIORITY);
        String expression = (String) command.getParameter(PARM_EXPRESSION);

        // change rule in appropriate rule list object depending on parms.
        if ((this._clustername != null) && (this._clustername.length() > 0)) {
            //
            // for a cluster
            //
            ClusterServicePolicyRulesCommandHelper.changeRuleExpression(this.session,
                                                                        this.configService,
                                                                        this._clustername,
                                                                        this._protocol,
                                                                        priority,
                                                                        expression);
        } else if ((this._odrname != null) && (this._odrname.length() > 0)) {
            //
            // for an ODR
            //
            ODRServicePolicyRulesCommandHelper.changeRuleExpression(this.session,
                                                                    this.configService,
                                                                    this._odrname,
                                                                    this._nodename,
                                                                    this._protocol,
                                                                    priority,
                                                                    expression);
        } else {
            // fail - no parent found
            _logger.finest("Must provide valid cluster name or on demand router name.");
            // As in the other commands, an empty clustername and an empty odrname both lead here.
            throw new RulesException("ERROR_NEED_PARENT", new String[] {});
        }

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(this._className, "changeServiceRuleExpression", null);
        }

        // done - return
        return null;
    }

    /**
     * Changes the service rule match action
     */
    public ObjectName changeServiceRuleAction(AbstractAdminCommand command) throws Exception {

        // changeServiceRuleAction forwards priority and transactionClass to changeRuleMatchAction.
        // No expression is read for this command.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(this._className, "changeServiceRuleAction", new Object[] { this, command });
        }

        // initialize the command objects
        this.initCommandObjects(command);

        // object-specific data
        Integer priority = (Integer) command.getParameter(PARM_PRIORITY);
        // The transactionClass value is the new match action passed to the helper; a null value is
        // passed through unchanged.
        String transactionClass = (String) command.getParameter(PARM_TRANSACTION_CLASS);

        // change rule in appropriate rule list object depending on parms.
        if ((this._clustername != null) && (this._clustername.length() > 0)) {
            //
            // for a cluster
            //
            ClusterServicePolicyRulesCommandHelper.changeRuleMatchAction(this.session,
                                                                         this.configService,
                                                                         this._clustername,
                                                                         this._protocol,
                                                                         priority,
                                                                         transactionClass);
        } else if ((this._odrname != null) && (this._odrname.length() > 0)) {
            //
            // for an ODR
            //
            ODRServicePolicyRulesCommandHelper.changeRuleMatchAction(this.session,
                                                                     this.configService,
                                                                     this._odrname,
                                                                     this._nodename,
                                                                     this._protocol,
                                                                     priority,
                                                                     transactionClass);
        } else {
            // fail - no parent found
            _logger.finest("Must provide valid cluster name or on demand router name.");
            // Reached when no usable parent name is given; the priority and transactionClass read
            // above are not used.
            throw new RulesException("ERROR_NEED_PARENT", new String[] {});
        }

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(this._className, "changeServiceRuleAction", null);
        }

        // done - return
        return null;
    }

    /**
     * Changes the action for the default rules
     */
    public ObjectName changeServiceDefaultRulesAction(AbstractAdminCommand command) throws Exception {

        // changeServiceDefaultRulesAction reads only transactionClass. The default rules are
        // chosen by parent and protocol alone, with no priority or expression.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(this._className, "changeServiceDefaultRulesAction", new Object[] { this, command });
        }

        // initialize the command objects
        this.initCommandObjects(command);

        // object-specific data
        String transactionClass = (String) command.getParameter(PARM_TRANSACTION_CLASS);

        // change default action in appropriate rule list object depending on parms.
        if ((this._clustername != null) && (this._clustername.length() > 0)) {
            //
            // for a cluster
            //
            ClusterServicePolicyRulesCommandHelper.changeDefaultRulesMatchAction(this.session,
                                                                                 this.configService,
                                                                                 this._clustername,
                                                                                 this._protocol,
                                                                                 transactionClass);
        } else if ((this._odrname != null) && (this._odrname.length() > 0)) {
            //
            // for an ODR
            //
            ODRServicePolicyRulesCommandHelper.changeDefaultRulesMatchAction(this.session,
                                                                             this.configService,
                                                                             this._odrname,
                                                                             this._nodename,
                                                                             this._protocol,
                                                                             transactionClass);
        } else {
            // fail - no parent found
            _logger.finest("Must provide valid cluster name or on demand router name.");
            // Reached when neither clustername nor odrname is a non-empty string.
            throw new RulesException("ERROR_NEED_PARENT", new String[] {});
        }

        // The default action change has no result object, so only the trace records completion.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(this._className, "changeServiceDefaultRulesAction", null);
        }

        // done - return
        return null;
    }

    /**
     * Lists the service rules for the specified protocol
     */
    public List<String> listServiceRules(AbstractAdminCommand command) throws Exception {

        // listServiceRules returns the list that the chosen helper builds for the parent and
        // protocol, and the command framework receives it as the command's result.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(this._className, "listServiceRules", new Object[] { this, command });
        }

        // initialize the command objects
        this.initCommandObjects(command);

        // local data
        List<String> list = null;

        // cast the command result
        CommandResultImpl commandResult = (CommandResultImpl) command.getCommandResult();

        // attempt to retrieve the rule list object for the specified protocol
        if ((this._clustername != null) && (this._clustername.length() > 0)) {
            //
            // for a cluster
            //
            if (_logger.isLoggable(Level.FINER)) {
                _logger.exiting(this._className, "listServiceRules");
            }
            // The cluster lookup uses only the cluster name and protocol; a nodename parameter, if
            // given, is ignored on this branch.
            list = ClusterServicePolicyRulesCommandHelper.listRules(this.session, this.configService, this._clustername, this._protocol);

        } else if ((this._odrname != null) && (this._odrname.length() > 0)) {
            //
            // for an ODR
            //
            if (_logger.isLoggable(Level.FINER)) {
                _logger.exiting(this._className, "listServiceRules");
            }
            // Only the ODR lookup takes a node name. The list reference the helper returns is
            // passed back to the caller as is.
            list = ODRServicePolicyRulesCommandHelper.listRules(this.session, this.configService, this._odrname, this._nodename, this._protocol);

        } else {
            // fail - no parent found
            _logger.finest("Must provide valid cluster name or on demand router name.");
            // With no parent name, no list is built and the command ends with this exception
            // instead of an empty list.
            throw new RulesException("ERROR_NEED_PARENT", new String[] {});
        }

        // done - return
        return list;

    }

}
