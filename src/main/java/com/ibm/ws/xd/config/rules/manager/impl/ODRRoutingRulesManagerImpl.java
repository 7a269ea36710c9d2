/*
 * Manages the routing rules of one ODR, named by ODR name and node name, for one protocol, by
 * building and running named administrative commands. Each changing method gets a command from
 * CommandMgr and attaches a new Session for the workspace user. It then sets odrname, nodename and
 * protocol plus its own parameters, executes, and rethrows the result's exception on failure.
 * addRule, updateRuleMatchAction and updateDefaultRulesMatchAction parse a colon-separated action
 * string into an actionType and type-specific parameters, each with the same branch logic. Reads
 * go through ODRRulesCommandHelper with a rules name built once in the constructor, and rule
 * lookups reload the rule set on every call.
 */
package com.ibm.ws.xd.config.rules.manager.impl;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.provider.SimpleAdminCommand;
import com.ibm.websphere.models.config.rules.Rules;
import com.ibm.websphere.models.config.workclass.MatchRule;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.rules.commands.helpers.ODRRulesCommandHelper;
import com.ibm.ws.xd.config.rules.commands.helpers.RulesCommandHelper;
import com.ibm.ws.xd.config.rules.exceptions.RuleNotFoundException;
import com.ibm.ws.xd.config.rules.exceptions.RulesNotFoundException;
import com.ibm.ws.xd.config.rules.manager.RulesManager;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ODRRoutingRulesManagerImpl implements RulesManager {

    /**
     * Used only for its user name, which seeds a new Session in each call.
     */
    private WorkSpace _workspace;

    private String _odrname;

    /**
     * Sent with odrname on every command and lookup; the two together name the target of all rules
     * handled here.
     */
    private String _nodename;

    private String _protocol;

    /**
     * Built once from the fixed kind "routing", the protocol and "serverRequest". It is read only
     * by getRules, so changing the protocol means building a new instance.
     */
    private String _rulesname;

    protected final static String _className = "ODRRoutingRulesManagerImpl";

    protected static Logger _logger = null;

    static {
        _logger = Logger.getLogger(ODRRoutingRulesManagerImpl.class.getName());
    }

    public ODRRoutingRulesManagerImpl(String odrname, String nodename, String protocol,
            WorkSpace ws) {
        _odrname = odrname;
        _nodename = nodename;
        _protocol = protocol;
        _workspace = ws;
        _rulesname = RulesCommandHelper.getRulesName("routing",
                                                     _protocol,
                                                     "serverRequest");
    }

    /**
     * Runs "createRoutingRules" for this ODR, node and protocol; a failure stored in the command
     * result is rethrown.
     */
    public void createRules() throws Throwable {
        final String METHODNAME = "createRules";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME);
        }

        SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr.getCommandMgr()
                .createCommand("createRoutingRules");
        String username = _workspace.getUserName();
        Session clusterSession = new Session(username, true);

        command.setConfigSession(clusterSession);
        command.setParameter("odrname", this._odrname);
        command.setParameter("nodename", this._nodename);
        command.setParameter("protocol", this._protocol);
        command.execute();
        validateCommandResult(command);

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME);
        }
    }

    /**
     * Looks up the rule set by rules name, ODR name and node name through ODRRulesCommandHelper,
     * logging the result on exit.
     */
    public Rules getRules() throws RulesNotFoundException {
        final String METHODNAME = "getRules";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME);
        }
        String username = _workspace.getUserName();
        Session clusterSession = new Session(username, true);

        Rules rules = ODRRulesCommandHelper.getRules(this._rulesname,
                                                     this._odrname,
                                                     this._nodename,
                                                     clusterSession);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME, rules);
        }
        return rules;
    }

    public void destroyRules(String rulesName) {
    }

    
    /**
     * Builds "addRoutingRule" from the expression, the order sent as "priority", and the parsed
     * action. The action is split on every colon, and its first piece becomes actionType. For
     * example, "permit:X:Y" sends actionType "permit", multiclusterAction "X" and routingLocations
     * "Y". A null action fails at split with NullPointerException before any Session is made.
     */
    public void addRule(String expression, String action, int order) throws Throwable {
        final String METHODNAME = "addRule";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME, new Object[] { expression, action, new Integer(order) });
        }

        SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("addRoutingRule");
        // Action format for routing: 
        // for permit: permit:multi-cluster action:routing locations
        // for reject: reject:error code
        // for redirect: redirect:URL
        // for localResource: localResource:path  
        String[] actionFormat = action.split(":");
        String username = _workspace.getUserName();
        Session clusterSession = new Session(username, true);

        command.setConfigSession(clusterSession);
        command.setParameter("odrname", this._odrname);
        command.setParameter("nodename", this._nodename);
        command.setParameter("protocol", this._protocol);
        command.setParameter("priority", new Integer(order));
        command.setParameter("expression", expression);
        command.setParameter("actionType", actionFormat[0]);

        // Branches test with contains, not equals, and run in this order, so the first keyword
        // found wins. An actionType matching none of them is still sent, with no extra parameters.
        // A permit action needs three pieces, or actionFormat[2] throws
        // ArrayIndexOutOfBoundsException before execute. Split drops trailing empty pieces, so
        // "permit:a:" has only two.
        if(actionFormat[0].contains("permit")){
            command.setParameter("multiclusterAction", actionFormat[1]);
            command.setParameter("routingLocations", actionFormat[2]);
        } else if (actionFormat[0].contains("reject")){
            // The code must parse as a decimal integer: "reject:404" sends 404, while a
            // non-numeric code throws NumberFormatException before the command runs. Any pieces
            // after the second are ignored.
            command.setParameter("errorcode", new Integer(actionFormat[1]));
        } else if (actionFormat[0].contains("redirect")){
            // Takes everything after the first colon instead of actionFormat[1], so values that
            // contain colons stay whole. For example, "redirect:a:b" sends "a:b", where the split
            // piece would be only "a".
            command.setParameter("redirectURL", action.substring(action.indexOf(":")+1));
        } else if (actionFormat[0].contains("localResource")){
            // Uses the same first-colon cut as the redirect branch, so "localResource:x:y" sends
            // the path "x:y".
            command.setParameter("localResourcePath", action.substring(action.indexOf(":")+1));
        }
        
        command.execute();
        validateCommandResult(command);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME);
        }

    }

    /**
     * Identifies the rule to delete by expression only; no priority is sent.
     */
    public void removeRule(String expression) throws Throwable {
        final String METHODNAME = "removeRule";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME, new Object[] { expression });
        }

        SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr
                .getCommandMgr().createCommand("removeRoutingRule");
        String username = _workspace.getUserName();
        Session clusterSession = new Session(username, true);

        command.setConfigSession(clusterSession);
        command.setParameter("odrname", this._odrname);
        command.setParameter("nodename", this._nodename);
        command.setParameter("protocol", this._protocol);
        command.setParameter("expression", expression);
        command.execute();
        validateCommandResult(command);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME);
        }
    }

    /**
     * Sends oldOrder as "priority" with the expression. No separate old and new priority exists,
     * so which value picks the rule is left to "changeRoutingRulePriority".
     */
    public void updateRulePriority(int oldOrder, String expression)
            throws Throwable {
        final String METHODNAME = "updateRulePriority";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME, new Object[] {
                    new Integer(oldOrder), expression });
        }

        SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr.getCommandMgr()
                .createCommand("changeRoutingRulePriority");
        String username = _workspace.getUserName();
        Session clusterSession = new Session(username, true);

        command.setConfigSession(clusterSession);
        command.setParameter("odrname", this._odrname);
        command.setParameter("nodename", this._nodename);
        command.setParameter("protocol", this._protocol);
        command.setParameter("priority", new Integer(oldOrder));
        command.setParameter("expression", expression);
        command.execute();
        validateCommandResult(command);

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME);
        }
    }

    /**
     * Sends the same priority and expression pair as updateRulePriority; only the command name,
     * "changeRoutingRuleExpression", differs.
     */
    public void updateRuleExpression(int oldOrder, String expression) throws Throwable {
        final String METHODNAME = "updateRuleExpression";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME, new Object[] { new Integer(oldOrder),
                    expression });
        }

        SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr.getCommandMgr()
                .createCommand("changeRoutingRuleExpression");

        String username = _workspace.getUserName();
        Session clusterSession = new Session(username, true);

        command.setConfigSession(clusterSession);
        command.setParameter("odrname", this._odrname);
        command.setParameter("nodename", this._nodename);
        command.setParameter("protocol", this._protocol);
        command.setParameter("priority", new Integer(oldOrder));
        command.setParameter("expression", expression);
        command.execute();
        validateCommandResult(command);

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME);
        }
    }

    
    /**
     * Replaces the action of the rule at priority oldOrder. It parses the action exactly as
     * addRule does, so short permit strings and non-numeric reject codes fail the same way before
     * the command runs.
     */
    public void updateRuleMatchAction(int oldOrder, String action)
            throws Throwable {
        final String METHODNAME = "updateRuleMatchAction";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME, new Object[] {
                    new Integer(oldOrder), action });
        }
        SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr.getCommandMgr()
                .createCommand("changeRoutingRuleAction");
        // Action format for routing: 
        // for permit: permit:multi-cluster action:routing locations
        // for reject: reject:error code
        // for redirect: redirect:URL
        // for localResource: localResource:path 

        String[] actionFormat = action.split(":");
        String username = _workspace.getUserName();
        Session clusterSession = new Session(username, true);

        command.setConfigSession(clusterSession);
        command.setParameter("odrname", this._odrname);
        command.setParameter("nodename", this._nodename);
        command.setParameter("protocol", this._protocol);
        command.setParameter("priority", new Integer(oldOrder));
        command.setParameter("actionType", actionFormat[0]);

        if(actionFormat[0].contains("permit")){
            command.setParameter("multiclusterAction", actionFormat[1]);
            command.setParameter("routingLocations", actionFormat[2]);
        } else if (actionFormat[0].contains("reject")){
            command.setParameter("errorcode", new Integer(actionFormat[1]));
        } else if (actionFormat[0].contains("redirect")){
            command.setParameter("redirectURL", action.substring(action.indexOf(":")+1));
        } else if (actionFormat[0].contains("localResource")){
            command.setParameter("localResourcePath", action.substring(action.indexOf(":")+1));
        }
        command.execute();
        validateCommandResult(command);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME);
        }
    }

    /**
     * Applies the same action parsing to the default rules. Neither priority nor expression is
     * sent, only the ODR, node, protocol and action parameters.
     */
    public void updateDefaultRulesMatchAction(String action)
            throws Throwable {
        final String METHODNAME = "updateDefaultRulesMatchAction";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME, new Object[] { action });
        }
        SimpleAdminCommand command = (SimpleAdminCommand) CommandMgr.getCommandMgr()
                .createCommand("changeRoutingDefaultRulesAction");
        // Action format for routing: 
        // for permit: permit:multi-cluster action:routing locations
        // for reject: reject:error code
        // for redirect: redirect:URL
        // for localResource: localResource:path  

        String[] actionFormat = action.split(":");
        String username = _workspace.getUserName();
        Session clusterSession = new Session(username, true);

        command.setConfigSession(clusterSession);
        command.setParameter("odrname", this._odrname);
        command.setParameter("nodename", this._nodename);
        command.setParameter("protocol", this._protocol);
        command.setParameter("actionType", actionFormat[0]);

        if(actionFormat[0].contains("permit")){
            command.setParameter("multiclusterAction", actionFormat[1]);
            command.setParameter("routingLocations", actionFormat[2]);
        } else if (actionFormat[0].contains("reject")){
            command.setParameter("errorcode", new Integer(actionFormat[1]));
        } else if (actionFormat[0].contains("redirect")){
            command.setParameter("redirectURL", action.substring(action.indexOf(":")+1));
        } else if (actionFormat[0].contains("localResource")){
            command.setParameter("localResourcePath", action.substring(action.indexOf(":")+1));
        }
        command.execute();
        validateCommandResult(command);
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME);
        }
    }

    /**
     * Reloads the whole rule set through getRules on each call and lets RulesCommandHelper pick
     * the rule at that order. A missing rule set or rule comes back as the declared exceptions.
     */
    public MatchRule getMatchRule(int oldOrder) throws RuleNotFoundException,
            RulesNotFoundException {
        final String METHODNAME = "getMatchRule";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME, new Object[] { new Integer(oldOrder) });
        }
        MatchRule rule = RulesCommandHelper.getRule(oldOrder, getRules());
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME);
        }
        return rule;
    }

    /**
     * Same lookup as the order-based overload, keyed by match expression instead.
     */
    public MatchRule getMatchRule(String expression) throws RuleNotFoundException,
            RulesNotFoundException {
        final String METHODNAME = "getMatchRule";
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, METHODNAME, new Object[] { expression });
        }
        MatchRule rule = RulesCommandHelper.getRule(expression, getRules());
        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, METHODNAME);
        }
        return rule;
    }

    /**
     * Shared tail of every changing method: throws the exception stored in an unsuccessful
     * CommandResult unchanged, which is why those methods declare Throwable.
     */
    private void validateCommandResult(SimpleAdminCommand command) throws Throwable {
        CommandResult result = command.getCommandResult();
        if (!result.isSuccessful()) {
            throw result.getException();
        }
    }

}
