/*
 * Edits one cluster-level routing ruleset by running named administrative commands instead of
 * changing the model directly. Each editing method creates its command through CommandMgr and
 * binds it to a new config Session for the workspace's user. It then sets the stored cluster and
 * ruleset names plus its own arguments, executes the command and hands it to
 * validateCommandResult, which rethrows any exception a failed result carries. getRuleset reads
 * the model through ClusterCommandHelper instead, and destroyRuleset does nothing. The three
 * instance fields are fixed at construction and no command or session is kept between calls, so
 * the methods need no particular call order.
 */
package com.ibm.ws.xd.config.ruleset.manager.impl;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.AdminCommand;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.provider.SimpleAdminCommand;
import com.ibm.websphere.models.config.ruleset.Ruleset;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.ruleset.commands.helpers.ClusterCommandHelper;
import com.ibm.ws.xd.config.ruleset.exceptions.RulesetNotFoundException;
import com.ibm.ws.xd.config.ruleset.manager.RulesetManager;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class provides ruleset management of the cluster level ruleset file.
 *
 */

public class ClusterRulesetManagerImpl implements RulesetManager {
    
    /**
     * Fixed at construction and read by every method; only its user name is used, to open each new
     * Session.
     */
    private WorkSpace _workspace;
    /**
     * Sent as the clustername parameter with every command and passed to ClusterCommandHelper when
     * reading.
     */
    private String _clustername;
    /**
     * Names the ruleset within the cluster; sent as rulesetName with every command.
     */
    private String _rulesetname;
    
    /**
     * Source class name given to the logger's entering and exiting trace calls.
     */
    protected static final String _className = "ClusterRulesetManagerImpl";
    protected static Logger _logger;
    
    static {
        _logger = null;
        // One shared logger for all instances, named after the fully qualified class name.
        _logger = Logger.getLogger(ClusterRulesetManagerImpl.class.getName());
    }
    
    /**
     * Stores the arguments unchecked; they are only used later, when each method builds its
     * command.
     */
    public ClusterRulesetManagerImpl(String ClusterName, String RulesetName, WorkSpace workSpace) {
        _clustername = ClusterName;
        _rulesetname = RulesetName;
        _workspace = workSpace;
    }

    /**
     * Create the ruleset and add it to configuration.
     * @param rulesetType
     * @param defaultContinue
     * @throws Throwable Any exception 
     */
    public void createRuleset(String rulesetType, Boolean defaultContinue) throws Throwable {

        // Tracing is guarded so nothing is logged unless FINER is enabled for this logger.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, "createRuleset");
        }
        
        // The command name must be one CommandMgr knows; the cast to SimpleAdminCommand throws
        // ClassCastException if the created command is some other type.
        AdminCommand cmd = CommandMgr.getCommandMgr().createCommand("createRuleset");
        SimpleAdminCommand cmdExec = (SimpleAdminCommand)cmd;
        // Each call opens its own Session for the workspace user, so no session is shared between
        // operations.
        cmdExec.setConfigSession(new Session(_workspace.getUserName(), true));
        // Parameters are set by string key; the clustername and rulesetName keys are set on every
        // command built here.
        cmdExec.setParameter("clustername", _clustername);
        cmdExec.setParameter("rulesetName", _rulesetname);
        cmdExec.setParameter("rulesetType", rulesetType);
        // The Boolean is passed as given, so a null value goes to the command unchanged.
        cmdExec.setParameter("defaultContinue", defaultContinue);
        // Whether the command succeeded is read afterwards from its result, not assumed from
        // execute returning.
        cmdExec.execute();

        // If the command failed, its recorded exception propagates from here and the exiting trace
        // below is skipped.
        validateCommandResult(cmdExec);

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "createRuleset");
        }
    }

    /**
     * Get the Ruleset model object.
     * @return The Ruleset.
     * @throws RulesetNotFoundException
     */
    public Ruleset getRuleset() throws RulesetNotFoundException {

        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, "getRuleset");
        }
        
        // Reading needs no admin command; a fresh Session for the workspace user goes to the
        // helper, and any RulesetNotFoundException it raises passes straight to the caller.
        Session session = new Session(_workspace.getUserName(), true);
        Ruleset rs = ClusterCommandHelper.getRuleset(_rulesetname, _clustername, session);
        if (_logger.isLoggable(Level.FINER)) {
            // The returned Ruleset is logged as the exit result.
            _logger.exiting(_className, "getRuleset",rs);
        }
        return rs;
    }

    /**
     * Does nothing for the cluster level ruleset.
     */
    public void destroyRuleset() {
    }

    /**
     * Add a rule to the ruleset.
     * @param ruleName
     * @param rulePriority
     * @param expression
     * @throws Throwable Any exception 
     */
    public void addRuleToRuleset(String ruleName, int rulePriority, String expression) throws Throwable {

        if (_logger.isLoggable(Level.FINER)) {
            // The int priority is boxed into an Integer so it can sit in the Object array of
            // traced arguments.
            _logger.entering(_className, "addRuleToRuleset", new Object[]{ruleName, new Integer(rulePriority),expression});
        }
        
        AdminCommand cmd = CommandMgr.getCommandMgr().createCommand("addRuleToRuleset");
        SimpleAdminCommand cmdExec = (SimpleAdminCommand)cmd;
        cmdExec.setConfigSession(new Session(_workspace.getUserName(), true));
        cmdExec.setParameter("clustername", _clustername);
        cmdExec.setParameter("rulesetName", _rulesetname);
        cmdExec.setParameter("ruleName", ruleName);
        // The priority is supplied as an Integer object, for example 5 becomes Integer 5;
        // changeRulePriority does the same.
        cmdExec.setParameter("rulePriority", new Integer(rulePriority));
        cmdExec.setParameter("expression", expression);
        cmdExec.execute();

        validateCommandResult(cmdExec);

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "addRuleToRuleset");
        }
    }

    /**
     * Remove a rule from the ruleset.
     * @param ruleName
     * @throws Throwable Any exception 
     */
    public void removeRuleFromRuleset(String ruleName) throws Throwable {

        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, "removeRuleFromRuleset", new Object[]{ruleName});
        }
        
        // Only the rule name identifies what to remove, inside the cluster and ruleset set on
        // every command.
        AdminCommand cmd = CommandMgr.getCommandMgr().createCommand("removeRuleFromRuleset");
        SimpleAdminCommand cmdExec = (SimpleAdminCommand)cmd;
        cmdExec.setConfigSession(new Session(_workspace.getUserName(), true));
        cmdExec.setParameter("clustername", _clustername);
        cmdExec.setParameter("rulesetName", _rulesetname);
        cmdExec.setParameter("ruleName", ruleName);
        cmdExec.execute();

        validateCommandResult(cmdExec);

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "removeRuleFromRuleset");
        }
    }

    /**
     * Change the priority of a rule in the ruleset.
     * @param ruleName
     * @param rulePriority
     * @throws Throwable Any exception 
     */
    public void changeRulePriority(String ruleName, int rulePriority) throws Throwable {

        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, "changeRulePriority", new Object[]{ruleName, new Integer(rulePriority)});
        }
        
        AdminCommand cmd = CommandMgr.getCommandMgr().createCommand("changeRulePriority");
        SimpleAdminCommand cmdExec = (SimpleAdminCommand)cmd;
        cmdExec.setConfigSession(new Session(_workspace.getUserName(), true));
        cmdExec.setParameter("clustername", _clustername);
        cmdExec.setParameter("rulesetName", _rulesetname);
        cmdExec.setParameter("ruleName", ruleName);
        cmdExec.setParameter("rulePriority", new Integer(rulePriority));
        cmdExec.execute();

        validateCommandResult(cmdExec);

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "changeRulePriority");
        }
    }

    /**
     * Change the expression for a rule.
     * @param ruleName
     * @param expression
     * @throws Throwable Any exception
     */
    public void changeRuleExpression(String ruleName, String expression) throws Throwable {

        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, "changeRuleExpression", new Object[]{ruleName,expression});
        }
        
        // Same shape as addRuleToRuleset but without a priority: only ruleName and expression are
        // sent besides the cluster and ruleset.
        AdminCommand cmd = CommandMgr.getCommandMgr().createCommand("changeRuleExpression");
        SimpleAdminCommand cmdExec = (SimpleAdminCommand)cmd;
        cmdExec.setConfigSession(new Session(_workspace.getUserName(), true));
        cmdExec.setParameter("clustername", _clustername);
        cmdExec.setParameter("rulesetName", _rulesetname);
        cmdExec.setParameter("ruleName", ruleName);
        cmdExec.setParameter("expression", expression);
        cmdExec.execute();

        validateCommandResult(cmdExec);

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "changeRuleExpression");
        }
    }

    /**
     * Add an action to a rule
     * @param ruleName
     * @param actionName
     * @param actionType
     * @param actionValue
     * @param actionContinue
     * @throws Throwable Any exception
     */
    public void addActionToRule(String ruleName, String actionName, String actionType, String actionValue, Boolean actionContinue) throws Throwable {

        if (_logger.isLoggable(Level.FINER)) {
            // All five arguments, including the Boolean, are traced together as one Object array.
            _logger.entering(_className, "addActionToRule", new Object[]{ruleName, actionName,actionType,actionValue,actionContinue});
        }
        
        AdminCommand cmd = CommandMgr.getCommandMgr().createCommand("addActionToRule");
        SimpleAdminCommand cmdExec = (SimpleAdminCommand)cmd;
        cmdExec.setConfigSession(new Session(_workspace.getUserName(), true));
        cmdExec.setParameter("clustername", _clustername);
        cmdExec.setParameter("rulesetName", _rulesetname);
        cmdExec.setParameter("ruleName", ruleName);
        cmdExec.setParameter("actionName", actionName);
        cmdExec.setParameter("actionType", actionType);
        cmdExec.setParameter("actionValue", actionValue);
        // actionContinue is passed as a Boolean object, so null reaches the command as is.
        cmdExec.setParameter("actionContinue", actionContinue);
        cmdExec.execute();

        validateCommandResult(cmdExec);

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "addActionToRule");
        }

    }

    /**
     * Remove an action from a rule
     * @param ruleName
     * @param actionName
     * @throws Throwable Any exception
     */
    public void removeActionFromRule(String ruleName, String actionName) throws Throwable {
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, "removeActionFromRule", new Object[]{ruleName, actionName });
        }
        
        // An action is addressed by both its rule name and its action name.
        AdminCommand cmd = CommandMgr.getCommandMgr().createCommand("removeActionFromRule");
        SimpleAdminCommand cmdExec = (SimpleAdminCommand)cmd;
        cmdExec.setConfigSession(new Session(_workspace.getUserName(), true));
        cmdExec.setParameter("clustername", _clustername);
        cmdExec.setParameter("rulesetName", _rulesetname);
        cmdExec.setParameter("ruleName", ruleName);
        cmdExec.setParameter("actionName", actionName);
        cmdExec.execute();

        validateCommandResult(cmdExec);

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "removeActionFromRule");
        }
    }

    /**
     * Setup the Default Action attributes.
     * @param actionName
     * @param actionType
     * @param actionValue
     * @param actionContinue
     * @throws Throwable Any exception 
     */
    public void addDefaultAction(String actionName, String actionType, String actionValue, Boolean actionContinue) throws Throwable {
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, "addDefaultAction", new Object[]{actionName,actionType,actionValue,actionContinue});
        }

        // Unlike addActionToRule, no ruleName parameter is set; the action is addressed through
        // the cluster and ruleset alone.
        AdminCommand cmd = CommandMgr.getCommandMgr().createCommand("addDefaultAction");
        SimpleAdminCommand cmdExec = (SimpleAdminCommand)cmd;
        cmdExec.setConfigSession(new Session(_workspace.getUserName(), true));
        cmdExec.setParameter("clustername", _clustername);
        cmdExec.setParameter("rulesetName", _rulesetname);
        cmdExec.setParameter("actionName", actionName);
        cmdExec.setParameter("actionType", actionType);
        cmdExec.setParameter("actionValue", actionValue);
        cmdExec.setParameter("actionContinue", actionContinue);
        cmdExec.execute();

        validateCommandResult(cmdExec);

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "addDefaultAction");
        }
    }

    /**
     * Remove the Default Action.
     * @param actionName
     * @throws Throwable Any exception
     */
    public void removeDefaultAction(String actionName) throws Throwable {
        // Trace entry wraps the single argument in an array, matching the multi-argument form used
        // elsewhere.
        if (_logger.isLoggable(Level.FINER)) {
            _logger.entering(_className, "removeDefaultAction", new Object[]{actionName});
        }
        
        // Only the action name is sent besides the cluster and ruleset names.
        AdminCommand cmd = CommandMgr.getCommandMgr().createCommand("removeDefaultAction");
        SimpleAdminCommand cmdExec = (SimpleAdminCommand)cmd;
        cmdExec.setConfigSession(new Session(_workspace.getUserName(), true));
        cmdExec.setParameter("clustername", _clustername);
        cmdExec.setParameter("rulesetName", _rulesetname);
        cmdExec.setParameter("actionName", actionName);
        cmdExec.execute();

        // As in every other edit, failure is reported by throwing the command's own exception.
        validateCommandResult(cmdExec);

        if (_logger.isLoggable(Level.FINER)) {
            _logger.exiting(_className, "removeDefaultAction");
        }
    }
    
    /*
     * Internal Utilities
     */
        
    private void validateCommandResult(SimpleAdminCommand cmdExec) throws Throwable {
        // Reads the result that execute recorded on the command, so this must run after execute.
        CommandResult res = cmdExec.getCommandResult();
        // On success nothing happens and the caller continues to its exiting trace.
        if (!res.isSuccessful()) {
            Throwable error = res.getException();
            // The stored Throwable is rethrown as is, without wrapping, which is why every public
            // editing method declares throws Throwable.
            throw error;
        }
    }

}
