/*
 * Manages one ruleset, identified by on demand router name, node name and ruleset name, by turning
 * each change into a named admin command. Each changing method asks CommandMgr for a
 * SimpleAdminCommand by name and gives it a fresh config Session built from the workspace user
 * name. It then sets the three identifying parameters from the fields, adds its own arguments,
 * executes the command and passes it to validateCommandResult, which rethrows the command's stored
 * exception on failure. getRuleset reads through ODRCommandHelper instead of a command. The fields
 * are set once in the constructor and shared by every call.
 */
package com.ibm.ws.xd.config.ruleset.manager.impl;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.provider.SimpleAdminCommand;
import com.ibm.websphere.models.config.ruleset.Ruleset;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.ruleset.commands.helpers.ODRCommandHelper;
import com.ibm.ws.xd.config.ruleset.exceptions.RulesetNotFoundException;
import com.ibm.ws.xd.config.ruleset.manager.RulesetManager;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ODRRulesetManagerImpl implements RulesetManager {
	/**
	 * Only the user name is read from the workspace, and it is read again for each call, so no
	 * Session outlives a single method.
	 */
	private WorkSpace _workspace;
    private String _odrname;
    private String _nodename;
    private String _rulesetname;

	// Logger stuff
	protected static final String _className = "ODRRulesetManagerImpl";
	/**
	 * The entering and exiting traces are wrapped in FINER checks so that their argument arrays
	 * and boxed integers are built only when tracing is on.
	 */
	protected static Logger _logger = null;
	static
	{
		_logger = Logger.getLogger(ODRRulesetManagerImpl.class.getName());
	}
	
	
    /**
     * No value is checked here, so a null name reaches the command parameters unchanged and any
     * complaint comes from the command when it runs.
     */
    public ODRRulesetManagerImpl(String odrname, String nodename, String rulesetname, WorkSpace workspace){
    	_odrname=odrname;
    	_nodename=nodename;
    	_rulesetname = rulesetname;
    	_workspace = workspace;
    }
    
	/**
	 * rulesetType and defaultContinue go into the command as given, and the identifying names come
	 * from the fields, so one instance only ever creates its own ruleset.
	 */
	public void createRuleset(String rulesetType, Boolean defaultContinue) throws Throwable {
			if (_logger.isLoggable(Level.FINER))
				_logger.entering(_className, "createRuleset");
			//use the command interface to create the new ruleset
			SimpleAdminCommand cmd = (SimpleAdminCommand)CommandMgr.getCommandMgr().createCommand("createRuleset");
			// A new Session is built for each command rather than shared, so each call stands on
			// its own and two calls do not share session state.
			cmd.setConfigSession(new Session(_workspace.getUserName(), true));
				    	
			cmd.setParameter("odrname",_odrname);
	        cmd.setParameter("nodename",_nodename);
	        cmd.setParameter("rulesetName",_rulesetname);
	        cmd.setParameter("rulesetType",rulesetType);
	        // defaultContinue is passed as a Boolean object, so a null value reaches the command
	        // as null and is not turned into false.
	        cmd.setParameter("defaultContinue",defaultContinue);
	        
	        //run the command
	        cmd.execute();
	        // Failure is read from the command result, so this check must follow execute; without
	        // it a failed command would return here as if it had worked.
	        validateCommandResult(cmd);
	        if (_logger.isLoggable(Level.FINER))
				_logger.exiting(_className, "createRuleset");
	}

	/**
	 * Unlike the other methods, this builds no command; it hands the names and a new Session to
	 * ODRCommandHelper and returns whatever object it yields, and exceptions thrown by the helper
	 * propagate unchanged.
	 */
	public Ruleset getRuleset() throws RulesetNotFoundException {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "getRuleset");
		Session ses = new Session(_workspace.getUserName(), true);
		//get the ruleset object
		Ruleset ruleset = ODRCommandHelper.getRuleset(_rulesetname,_odrname,_nodename,ses);
		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "getRuleset",ruleset);
		return ruleset;
	}

	public void destroyRuleset() {
		
	}

	/**
	 * The rule is addressed inside this instance's ruleset; name, priority and expression are the
	 * only parts the caller chooses.
	 */
	public void addRuleToRuleset(String ruleName, int rulePriority, String expression) throws Throwable{
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "addRuleToRuleset", new Object[] { ruleName, new Integer(rulePriority), expression });
		//use the command interface to create the new rule
		SimpleAdminCommand cmd = (SimpleAdminCommand)CommandMgr.getCommandMgr().createCommand("addRuleToRuleset");
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
			    	
		cmd.setParameter("odrname",_odrname);
        cmd.setParameter("nodename",_nodename);
        cmd.setParameter("rulesetName",_rulesetname);
        cmd.setParameter("ruleName",ruleName);
        // The int priority is boxed because parameters are set as objects; for example, a priority
        // of 3 is passed as Integer 3.
        cmd.setParameter("rulePriority",new Integer(rulePriority));
        cmd.setParameter("expression",expression);
  
        //run the command
        cmd.execute();
        validateCommandResult(cmd);
        if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "addRuleToRuleset");
	}

	/**
	 * Only the rule name is added to the three identifying parameters, so the command has to find
	 * the rule by name within this ruleset.
	 */
	public void removeRuleFromRuleset(String ruleName) throws Throwable {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "removeRuleFromRuleset", new Object[] { ruleName });
		//use the command interface to remove the rule
		SimpleAdminCommand cmd = (SimpleAdminCommand)CommandMgr.getCommandMgr().createCommand("removeRuleFromRuleset");
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
			    	
		cmd.setParameter("odrname",_odrname);
        cmd.setParameter("nodename",_nodename);
        cmd.setParameter("rulesetName",_rulesetname);
        cmd.setParameter("ruleName",ruleName);

        //run the command
        cmd.execute();
        validateCommandResult(cmd);
        if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "removeRuleFromRuleset");
	}

	/**
	 * Sends the rule name and the new boxed priority; the command works on the existing rule and
	 * creates no new one.
	 */
	public void changeRulePriority(String ruleName, int rulePriority) throws Throwable {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "changeRulePriority", new Object[] { ruleName, new Integer(rulePriority) });
		//use the command interface to change the rule priority
		SimpleAdminCommand cmd = (SimpleAdminCommand)CommandMgr.getCommandMgr().createCommand("changeRulePriority");
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
			    	
		cmd.setParameter("odrname",_odrname);
        cmd.setParameter("nodename",_nodename);
        cmd.setParameter("rulesetName",_rulesetname);
        cmd.setParameter("ruleName",ruleName);
        cmd.setParameter("rulePriority",new Integer(rulePriority));

        //run the command
        cmd.execute();
        validateCommandResult(cmd);
        if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "changeRulePriority");
	}

	/**
	 * Sends the rule name with its replacement expression text, in the same order of steps as the
	 * other commands.
	 */
	public void changeRuleExpression(String ruleName, String expression) throws Throwable{
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "changeRuleExpression", new Object[] { ruleName, expression });
		//use the command interface to change the rule expression
		SimpleAdminCommand cmd = (SimpleAdminCommand)CommandMgr.getCommandMgr().createCommand("changeRuleExpression");
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
			    	
		cmd.setParameter("odrname",_odrname);
        cmd.setParameter("nodename",_nodename);
        cmd.setParameter("rulesetName",_rulesetname);
        cmd.setParameter("ruleName",ruleName);
        cmd.setParameter("expression",expression);

        //run the command
        cmd.execute();
        validateCommandResult(cmd);
        if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "changeRuleExpression");
	}
	

	/**
	 * The action is tied to a rule by ruleName; actionContinue, like defaultContinue, is passed as
	 * a Boolean object, so null is passed on as null.
	 */
	public void addActionToRule(String ruleName, String actionName, String actionType, String actionValue, Boolean actionContinue)	throws Throwable {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "addActionToRule", new Object[] { ruleName, actionName, actionType, actionValue, actionContinue });
		//use the command interface to add the action to the rule
		SimpleAdminCommand cmd = (SimpleAdminCommand)CommandMgr.getCommandMgr().createCommand("addActionToRule");
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
			    	
		cmd.setParameter("odrname",_odrname);
        cmd.setParameter("nodename",_nodename);
        cmd.setParameter("rulesetName",_rulesetname);
        cmd.setParameter("ruleName",ruleName);
        cmd.setParameter("actionName",actionName);
        cmd.setParameter("actionType",actionType);
        cmd.setParameter("actionValue",actionValue);
        cmd.setParameter("actionContinue",actionContinue);

        //run the command
        cmd.execute();
        validateCommandResult(cmd);
        if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "addActionToRule");
	}
	

	/**
	 * The action is found by the pair of rule name and action name inside this ruleset.
	 */
	public void removeActionFromRule(String ruleName, String actionName) throws Throwable {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "removeActionFromRule", new Object[] { ruleName, actionName });
		//use the command interface to remove the action from the rule
		SimpleAdminCommand cmd = (SimpleAdminCommand)CommandMgr.getCommandMgr().createCommand("removeActionFromRule");
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
			    	
		cmd.setParameter("odrname",_odrname);
        cmd.setParameter("nodename",_nodename);
        cmd.setParameter("rulesetName",_rulesetname);
        cmd.setParameter("ruleName",ruleName);
        cmd.setParameter("actionName",actionName);

        //run the command
        cmd.execute();
        validateCommandResult(cmd);
        if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "removeActionFromRule");
	}

	/**
	 * Takes the same action fields as addActionToRule but no rule name, so the action is attached
	 * to the ruleset itself.
	 */
	public void addDefaultAction(String actionName, String actionType, String actionValue, Boolean actionContinue) throws Throwable {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "addDefaultAction", new Object[] { actionName, actionType, actionValue, actionContinue });
		//use the command interface to add the default action
		SimpleAdminCommand cmd = (SimpleAdminCommand)CommandMgr.getCommandMgr().createCommand("addDefaultAction");
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
			    	
		cmd.setParameter("odrname",_odrname);
        cmd.setParameter("nodename",_nodename);
        cmd.setParameter("rulesetName",_rulesetname);
        cmd.setParameter("actionName",actionName);
        cmd.setParameter("actionType",actionType);
        cmd.setParameter("actionValue",actionValue);
        cmd.setParameter("actionContinue",actionContinue);

        //run the command
        cmd.execute();
        validateCommandResult(cmd);
        if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "addDefaultAction");
	}

	/**
	 * Needs only the action name, because a default action belongs to the ruleset rather than to a
	 * rule.
	 */
	public void removeDefaultAction(String actionName) throws Throwable {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "removeDefaultAction", new Object[] { actionName });
		//use the command interface to remove the default action
		SimpleAdminCommand cmd = (SimpleAdminCommand)CommandMgr.getCommandMgr().createCommand("removeDefaultAction");
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
			    	
		cmd.setParameter("odrname",_odrname);
        cmd.setParameter("nodename",_nodename);
        cmd.setParameter("rulesetName",_rulesetname);
        cmd.setParameter("actionName",actionName);

        //run the command
        cmd.execute();
        validateCommandResult(cmd);
        if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "removeDefaultAction");
	}

	/**
	 * Shared by every command method; it rethrows the Throwable stored in the result, so callers
	 * get the command's own exception type rather than a wrapper.
	 */
	private void  validateCommandResult(SimpleAdminCommand cmd) throws Throwable
	{
		CommandResult result = cmd.getCommandResult();
		if (!result.isSuccessful())
			throw result.getException();
	}
}
