/*
 * Manages the routing rules of one cluster and protocol by running admin commands through
 * CommandMgr. Each changing method creates a named command and attaches a new config Session built
 * from the workspace user name. It then sets clustername and protocol plus its own parameters,
 * executes the command, and calls validateCommandResult to rethrow any failure. Reads go through
 * getRules, which fetches the rules document named in the constructor, and both getMatchRule
 * overloads reuse it. Action strings are colon-separated, and the first part selects the action
 * type.
 */
package com.ibm.ws.xd.config.rules.manager.impl;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.CommandMgr;
import com.ibm.websphere.management.cmdframework.CommandResult;
import com.ibm.websphere.management.cmdframework.provider.SimpleAdminCommand;
import com.ibm.websphere.models.config.rules.Rules;
import com.ibm.websphere.models.config.workclass.MatchRule;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.rules.commands.helpers.ClusterRulesCommandHelper;
import com.ibm.ws.xd.config.rules.commands.helpers.RulesCommandHelper;
import com.ibm.ws.xd.config.rules.exceptions.RuleNotFoundException;
import com.ibm.ws.xd.config.rules.exceptions.RulesException;
import com.ibm.ws.xd.config.rules.exceptions.RulesNotFoundException;
import com.ibm.ws.xd.config.rules.manager.RulesManager;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ClusterRoutingRulesManagerImpl implements RulesManager{
	
	/**
	 * Source of the user name for every command Session; it is kept for the life of the manager.
	 */
	private WorkSpace _workspace;
	/**
	 * The cluster name
	 */
	private String _clustername;
	
	/**
	 * The protocol
	 */
	private String _protocol;
	
	/**
	 * The rules file to manage
	 */
	private String _rulesname;
	
	protected static final String _className = "ClusterRoutingRulesManagerImpl";	
	
	/**
	 * Initialize _logger.
	 */
	protected static Logger _logger = Logger.getLogger(ClusterRoutingRulesManagerImpl.class.getName());
	
	public ClusterRoutingRulesManagerImpl(String clustername, String protocol, WorkSpace workspace){
		
		this._clustername = clustername;
		this._protocol = protocol;
		this._workspace = workspace;
		// The rules name is built once from the protocol and the fixed strings "routing" and
		// "serverRequest". Only getRules uses it; the commands identify the rules by cluster and
		// protocol instead.
		this._rulesname = RulesCommandHelper.getRulesName("routing", _protocol, "serverRequest");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.ws.xd.config.rules.manager.RulesManager#createRules()
	 */
	public void createRules() throws Throwable {
		final String methodName = "createRules";
        if(_logger.isLoggable(Level.FINER))
        	_logger.entering(_className, methodName);
		
		SimpleAdminCommand cmd = (SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("createRoutingRules");
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
		
		cmd.setParameter("clustername", _clustername);
		cmd.setParameter("protocol", _protocol);
		
		// A failure recorded in the command result surfaces only through validateCommandResult, so
		// every execute here is followed by that call.
		cmd.execute();
		validateCommandResult(cmd);
		
		if(_logger.isLoggable(Level.FINER))
        	_logger.exiting(_className, methodName);
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.xd.config.rules.manager.RulesManager#getRules()
	 */
	public Rules getRules() throws RulesNotFoundException {
		final String methodName = "getRules";
        if(_logger.isLoggable(Level.FINER))
        	_logger.entering(_className, methodName);
		
        // A new Session built from the workspace user is made for each lookup.
        Session commandSession = new Session(_workspace.getUserName(), true);
        // Any RulesNotFoundException from the helper passes straight to the caller.
        Rules rules = ClusterRulesCommandHelper.getRules(_rulesname, _clustername, commandSession);
        
        if(_logger.isLoggable(Level.FINER))
        	_logger.exiting(_className, methodName, rules);
		
		return rules;
	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.xd.config.rules.manager.RulesManager#destroyRules(java.lang.String)
	 */
	public void destroyRules(String rulesName) {	
		// Does nothing.
	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.xd.config.rules.manager.RulesManager#addRule(java.lang.String, java.lang.String, int)
	 */
	public void addRule(String expression, String action, int priority) throws Throwable {
		final String methodName = "addRule";
        if(_logger.isLoggable(Level.FINER))
        	_logger.entering(_className, methodName, new Object[]{expression, action, new Integer(priority)});
		
		// The command is created before the check below, so if that check throws, the command is
		// never executed.
		SimpleAdminCommand cmd = (SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("addRoutingRule");
		// The first part is the action type and the rest depends on it; for example, "permit:A:B"
		// gives type permit, multicluster action A and routing locations B.
		String[] actions = action.split(":");
		
		int len = actions.length;
		// More than three parts are allowed only for redirect and localResource types, whose
		// values may hold colons. For example, "permit:A:B:C" splits into four parts and is
		// rejected with a RulesException that has no key or message.
		if(len>3 && !actions[0].contains("redirect") && !actions[0].contains("localResource")){
			throw new RulesException();
		}
		
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
		
		cmd.setParameter("clustername", _clustername);
		cmd.setParameter("protocol", _protocol);
		cmd.setParameter("priority", new Integer(priority));
		cmd.setParameter("expression", expression);
		// The first part is sent as given, and the branches below test redirect and localResource
		// with contains, so any type that includes those words takes the matching branch.
		cmd.setParameter("actionType", actions[0]);
		
		if(actions[0].equals("permit")){
			cmd.setParameter("multiclusterAction", actions[1]);
			cmd.setParameter("routingLocations", actions[2]);
		}else if(actions[0].contains("redirect")){
			String url = action.substring(action.indexOf(":")+1);
			cmd.setParameter("redirectURL", url);
		}else if(actions[0].contains("localResource")){
			// Same as redirect: the whole rest of the string after the first colon becomes the
			// path, colons included.
			String path = action.substring(action.indexOf(":")+1);
			cmd.setParameter("localResourcePath", path);
		}else{
			// Any other type is treated as carrying a numeric second part. For example, "x:503"
			// sends errorcode 503, while a non-numeric part makes new Integer throw
			// NumberFormatException before the command runs.
			cmd.setParameter("errorcode", new Integer(actions[1]));
		}
		
		
		cmd.execute();
		validateCommandResult(cmd);
		
		if(_logger.isLoggable(Level.FINER))
        	_logger.exiting(_className, methodName);
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.ws.xd.config.rules.manager.RulesManager#removeRule(java.lang.String)
	 */
	public void removeRule(String expression) throws Throwable {
		final String methodName = "removeRule";
        if(_logger.isLoggable(Level.FINER))
        	_logger.entering(_className, methodName, new Object[]{expression});
		
		// The rule is named only by its expression; cluster and protocol select which rules it is
		// removed from.
		SimpleAdminCommand cmd = (SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("removeRoutingRule");
		
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
		cmd.setParameter("clustername", _clustername);
		cmd.setParameter("protocol", _protocol);
		cmd.setParameter("expression", expression);
		
		cmd.execute();
		validateCommandResult(cmd);
		
		if(_logger.isLoggable(Level.FINER))
        	_logger.exiting(_className, methodName);
		
	}

	
	public void updateRulePriority(int priority, String expression) throws Throwable {
		final String methodName = "updateRulePriority";
        if(_logger.isLoggable(Level.FINER))
        	_logger.entering(_className, methodName, new Object[]{new Integer(priority), expression});
		
		// Sends the same priority and expression parameters as updateRuleExpression, and only the
		// command name differs. The command decides which value identifies the rule and which is
		// the new value.
		SimpleAdminCommand cmd = (SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("changeRoutingRulePriority");
		
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
		
		cmd.setParameter("clustername", _clustername);
		cmd.setParameter("protocol", _protocol);
		cmd.setParameter("priority", new Integer(priority));
		cmd.setParameter("expression", expression);
		
		cmd.execute();
		validateCommandResult(cmd);
		
		if(_logger.isLoggable(Level.FINER))
        	_logger.exiting(_className, methodName);
		
	}

	
	public void updateRuleExpression(int priority, String expression) throws Throwable{
		final String methodName = "updateRuleExpression";
        if(_logger.isLoggable(Level.FINER))
        	_logger.entering(_className, methodName, new Object[]{new Integer(priority), expression});
		
		// Same parameter set as updateRulePriority, sent to the expression-changing command.
		SimpleAdminCommand cmd = (SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("changeRoutingRuleExpression");
		
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
		
		cmd.setParameter("clustername", _clustername);
		cmd.setParameter("protocol", _protocol);
		cmd.setParameter("priority", new Integer(priority));
		cmd.setParameter("expression", expression);
		
		cmd.execute();
		validateCommandResult(cmd);
		
		if(_logger.isLoggable(Level.FINER))
        	_logger.exiting(_className, methodName);
		
	}
	
	
	public void updateRuleMatchAction(int priority, String action) throws Throwable {
		final String methodName = "updateRuleMatchAction";
        if(_logger.isLoggable(Level.FINER))
        	_logger.entering(_className, methodName, new Object[]{new Integer(priority), action});
		
        SimpleAdminCommand cmd = (SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("changeRoutingRuleAction");
		// The action is parsed as in addRule but without the limit on parts. For example,
		// "permit:A:B:C" is accepted here and its fourth part is ignored.
		String[] actions = action.split(":");
		
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
		
		cmd.setParameter("clustername", _clustername);
		cmd.setParameter("protocol", _protocol);
		cmd.setParameter("priority", new Integer(priority));
		cmd.setParameter("actionType", actions[0]);
		
		if(actions[0].equals("permit")){
			cmd.setParameter("multiclusterAction", actions[1]);
			cmd.setParameter("routingLocations", actions[2]);
		}else if(actions[0].contains("redirect")){
			String url = action.substring(action.indexOf(":")+1);
			cmd.setParameter("redirectURL", url);
		}else if(actions[0].contains("localResource")){
			String path = action.substring(action.indexOf(":")+1);
			cmd.setParameter("localResourcePath", path);
		}else{
			// The non-numeric case fails here the same way as in addRule, before the command runs.
			cmd.setParameter("errorcode", new Integer(actions[1]));
		}
		
		
		
		cmd.execute();
		validateCommandResult(cmd);
		
		if(_logger.isLoggable(Level.FINER))
        	_logger.exiting(_className, methodName);
		
	}

	
	public void updateDefaultRulesMatchAction(String action) throws Throwable {
		final String methodName = "updateDefaultRulesMatchAction";
        if(_logger.isLoggable(Level.FINER))
        	_logger.entering(_className, methodName, new Object[]{action});
		
		// The default action command takes no priority or expression, only cluster, protocol and
		// the parsed action.
		SimpleAdminCommand cmd = (SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("changeRoutingDefaultRulesAction");
		// Uses the same colon format and branches as updateRuleMatchAction, also without addRule's
		// limit on parts.
		String[] actions = action.split(":");
		
		cmd.setConfigSession(new Session(_workspace.getUserName(), true));
		
		cmd.setParameter("clustername", _clustername);
		cmd.setParameter("protocol", _protocol);
		cmd.setParameter("actionType", actions[0]);
		
		if(actions[0].equals("permit")){
			cmd.setParameter("multiclusterAction", actions[1]);
			cmd.setParameter("routingLocations", actions[2]);
		}else if(actions[0].contains("redirect")){
			String url = action.substring(action.indexOf(":")+1);
			cmd.setParameter("redirectURL", url);
		}else if(actions[0].contains("localResource")){
			String path = action.substring(action.indexOf(":")+1);
			cmd.setParameter("localResourcePath", path);
		}else{
			cmd.setParameter("errorcode", new Integer(actions[1]));
		}
		
		cmd.execute();
		validateCommandResult(cmd);
		
		if(_logger.isLoggable(Level.FINER))
        	_logger.exiting(_className, methodName);
		
	}
	
	
	public MatchRule getMatchRule(int priority) throws RuleNotFoundException, RulesNotFoundException{
		final String methodName = "getMatchRule";
        if(_logger.isLoggable(Level.FINER))
        	_logger.entering(_className, methodName, new Object[]{new Integer(priority)});
        
        // The whole rules document is fetched again on every call through getRules, and
        // RulesCommandHelper picks the rule by priority. Either not-found exception passes to the
        // caller.
        MatchRule matchRule = RulesCommandHelper.getRule(priority, getRules());
        
        if(_logger.isLoggable(Level.FINER))
        	_logger.exiting(_className, methodName);
        
        return matchRule;
     }
	
	
	public MatchRule getMatchRule(String expression) throws RuleNotFoundException, RulesNotFoundException{
		final String methodName = "getMatchRule";
        if(_logger.isLoggable(Level.FINER))
        	_logger.entering(_className, methodName, new Object[]{expression});
        
        // Same as the priority lookup, but the helper matches the rule by expression.
        MatchRule matchRule = RulesCommandHelper.getRule(expression, getRules());
        
        if(_logger.isLoggable(Level.FINER))
        	_logger.exiting(_className, methodName);
        
        return matchRule;
        
	}
	
	/**
	 * Turns an unsuccessful CommandResult into a thrown exception by rethrowing the command's own
	 * exception unchanged, which is why the callers declare Throwable. A successful result returns
	 * without action.
	 */
	private void validateCommandResult(SimpleAdminCommand cmd) throws Throwable {
		CommandResult cmdResult = cmd.getCommandResult();
		if (!cmdResult.isSuccessful()) {
			throw cmdResult.getException();
		}
	}

}
