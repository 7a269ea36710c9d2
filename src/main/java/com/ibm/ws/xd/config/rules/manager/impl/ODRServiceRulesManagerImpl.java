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

/**
 * Manages on demand router service policy rules
 */
public class ODRServiceRulesManagerImpl implements RulesManager {
	/**
	 * The workspace supplies only the user name; each command or lookup opens a fresh Session for
	 * that user rather than sharing one.
	 */
	private WorkSpace _workspace;
	private String _odrname;
	private String _nodename;
	private String _protocol;
	private String _rulesname;
	/**
	 * Passed to the logger as the source class in entering and exiting trace calls.
	 */
	protected static final String _className = "ODRServiceRulesManagerImpl";
	/**
	 * Shared by every instance and assigned once in the static initializer below.
	 */
	protected static Logger _logger = null;

	static {
	    _logger = Logger.getLogger(ODRServiceRulesManagerImpl.class.getName());
	}
	
    /**
     * ODRServiceRulesManagerImpl - constructor for the ServiceRulesManager for ODR objects.
     * @param odrName the on demand router name this Rules Manager impl will be managing the rules for
     * @param nodeName the name of the node the on demand router is running on
     * @param protocol the protocol the rules are associated with
     * @param workspace the work space the on demand router name appears in
     */
    public ODRServiceRulesManagerImpl(String odrName, String nodeName, String protocol, WorkSpace workspace) {
    	_odrname = odrName;
    	_nodename = nodeName;
    	_protocol = protocol;
    	_workspace = workspace;
    	// The rules name is derived once from the protocol with the fixed "service" and
    	// "serverRequest" parts, and getRules depends on it for every lookup.
    	_rulesname = RulesCommandHelper.getRulesName("service", _protocol, "serverRequest");
    }
    
    /**
     * ODRServiceRulesManagerImpl - constructor for ODR objects.
     * @param workspace the work space the on demand router name appears in
     */
    public ODRServiceRulesManagerImpl(WorkSpace workspace) {
    	// This constructor leaves the router name, node name, protocol and rules name null. Only
    	// destroyRules, which ignores them, is usable without them, because every command and
    	// lookup passes those fields on.
    	_workspace = workspace;
    }
    
    /**
     * Creates the rules object 
     * @throws throws XD command has failed.
     */
	public void createRules() throws Throwable {
		 // Trace calls are guarded so that no argument arrays are built unless FINER logging is
		 // enabled.
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.entering(_className,"createRules");
		 }
		SimpleAdminCommand createRulesCommand = 
			(SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("createServiceRules");	
		// The session is built from the workspace's user name with the flag set to true, the same
		// way as in every other command method here.
		createRulesCommand.setConfigSession(new Session(_workspace.getUserName(),true));
		createRulesCommand.setParameter("odrname", _odrname);
		createRulesCommand.setParameter("nodename", _nodename);
		createRulesCommand.setParameter("protocol", _protocol);
		
		//Execute Command
		createRulesCommand.execute();
		// execute alone does not report failure to the caller. The result has to be checked, or a
		// failed command would pass silently.
		validateCommandResult(createRulesCommand);
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className,"createRules");
		}
	}
	/**
     * Returns the rules objects associated with the on demand router. 
     * @return the rules object associated with this on demand router 
     * @throws RulesNotFoundException if the rules could not be found
     */
	public Rules getRules() throws RulesNotFoundException {
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.entering(_className,"getRules");
		 }
		 // Each call opens a new session, so the returned Rules reflect what that session sees at
		 // call time and are not cached here.
		 Session s = new Session(_workspace.getUserName(),true);
		 // This relies on _rulesname from the four-argument constructor. With the workspace-only
		 // constructor the name, router and node are all null.
		 Rules rules = ODRRulesCommandHelper.getRules(_rulesname, _odrname, _nodename, s);
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.exiting(_className,"getRules", rules);
		 }
		 return rules;
	}
	
	/**
	 * Not supported for this object; does nothing.
	 */
	public void destroyRules(String rulesName) {
		// Accepts any name, including null, and changes nothing, so callers cannot remove service
		// rules through this manager.
		return;
	}
	
	/**
     * Adds a service policy rule to an on demand router.
     * @param expression the rule expression
     * @param transactionClass the transaction class to associate with the rule
     * @param priority the priority of the rule
     * @throws throws XD command has failed.
     */
	public void addRule(String expression, String transactionClass, int priority) throws Throwable {
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.entering(_className,"addRule", new Object[] {expression, transactionClass, new Integer(priority)});
		 }

		 SimpleAdminCommand addOnDemandRouterServiceRuleCommand = 
				(SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("addServiceRule"); 
		 addOnDemandRouterServiceRuleCommand.setConfigSession(new Session(_workspace.getUserName(),true));
		 addOnDemandRouterServiceRuleCommand.setParameter("odrname", _odrname);
		 addOnDemandRouterServiceRuleCommand.setParameter("nodename", _nodename);
		 addOnDemandRouterServiceRuleCommand.setParameter("protocol", _protocol);
		 // The priority is boxed because command parameters are objects. The same boxing is done
		 // in every method that passes a priority.
		 addOnDemandRouterServiceRuleCommand.setParameter("priority", new Integer(priority));
		 addOnDemandRouterServiceRuleCommand.setParameter("expression", expression);
		 addOnDemandRouterServiceRuleCommand.setParameter("transactionClass", transactionClass);

		//Execute Command
		addOnDemandRouterServiceRuleCommand.execute();
		// If the command fails, its own exception is rethrown and the exiting trace below is
		// skipped.
		validateCommandResult(addOnDemandRouterServiceRuleCommand);
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className,"addRule");
		}
	}
	
	/**
     * Removes a service policy rule from an on demand router.
     * @param expression the rule expression
     * @throws throws XD command has failed.
     */
	public void removeRule(String expression) throws Throwable{	
 		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.entering(_className,"removeRule", new Object[] {expression});
		 }
		 SimpleAdminCommand removeOnDemandRouterServiceRuleCommand = 
				(SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("removeServiceRule"); 
		 removeOnDemandRouterServiceRuleCommand.setConfigSession(new Session(_workspace.getUserName(),true));
		 removeOnDemandRouterServiceRuleCommand.setParameter("odrname", _odrname);
		 removeOnDemandRouterServiceRuleCommand.setParameter("nodename", _nodename);
		 removeOnDemandRouterServiceRuleCommand.setParameter("protocol", _protocol);
		 // The rule to remove is identified only by its expression, never by its priority.
		 removeOnDemandRouterServiceRuleCommand.setParameter("expression", expression);
	
		 //Execute Command
		 removeOnDemandRouterServiceRuleCommand.execute();
		 validateCommandResult(removeOnDemandRouterServiceRuleCommand);
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.exiting(_className,"removeRule");
		 } 
	}
	
	/**
     * Updates a service policy rule priority
     * @param priority the new priority for this policy
     * @param ruleExpression the rule expression
     * @throws throws XD command has failed.
     */
	public void updateRulePriority(int priority, String ruleExpression) throws Throwable {
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.entering(_className,"updateRulePriority", new Object[] {new Integer(priority),ruleExpression});
		 }

		 SimpleAdminCommand updatePolicyPriorityCommand = 
				(SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("changeServiceRulePriority"); 
		 updatePolicyPriorityCommand.setConfigSession(new Session(_workspace.getUserName(),true));
		 updatePolicyPriorityCommand.setParameter("odrname", _odrname);
		 updatePolicyPriorityCommand.setParameter("nodename", _nodename);
		 updatePolicyPriorityCommand.setParameter("protocol", _protocol);
		 updatePolicyPriorityCommand.setParameter("priority", new Integer(priority));
		 // The expression selects the rule, and its priority is replaced with the given value.
		 updatePolicyPriorityCommand.setParameter("expression", ruleExpression);
		 //Execute Command
		 updatePolicyPriorityCommand.execute();
		 validateCommandResult(updatePolicyPriorityCommand);
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.exiting(_className,"updateRulePriority");
		 }
	}
	
	/**
     * Updates a service policy rule's expression
     * @param priority the current priority of the rule
     * @param ruleExpression the new rule expression
     * @throws throws XD command has failed.
     */
	public void updateRuleExpression(int priority, String ruleExpression) throws Throwable {
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.entering(_className,"updateRuleExpression", new Object[] {new Integer(priority),ruleExpression});
		 }
		 SimpleAdminCommand updatePolicyExpressionCommand = 
				(SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("changeServiceRuleExpression"); 
		 updatePolicyExpressionCommand.setConfigSession(new Session(_workspace.getUserName(),true));
		 updatePolicyExpressionCommand.setParameter("odrname", _odrname);
		 updatePolicyExpressionCommand.setParameter("nodename", _nodename);
		 updatePolicyExpressionCommand.setParameter("protocol", _protocol);
		 updatePolicyExpressionCommand.setParameter("priority", new Integer(priority));
		 // Here the roles are reversed: the priority selects the rule, and the expression is the
		 // new value.
		 updatePolicyExpressionCommand.setParameter("expression", ruleExpression);
		 //Execute Command
		 updatePolicyExpressionCommand.execute();
		 validateCommandResult(updatePolicyExpressionCommand);
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.exiting(_className,"updateRuleExpression");
		 }
	}
	
	/**
     * Updates the transaction class of the service policy rule with the given priority.
     * @param priority the priority of the rule to be updated
     * @param transactionClass the new transaction class to associate with the rule
     * @throws throws XD command has failed.
     */
	public void updateRuleMatchAction(int priority, String transactionClass) throws Throwable {
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.entering(_className,"updateRuleMatchAction", new Object[] {new Integer(priority), transactionClass});
		 }
		 SimpleAdminCommand updatePolicyMatchActionCommand = 
				(SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("changeServiceRuleAction"); 
		 updatePolicyMatchActionCommand.setConfigSession(new Session(_workspace.getUserName(),true));
		 updatePolicyMatchActionCommand.setParameter("odrname", _odrname);
		 updatePolicyMatchActionCommand.setParameter("nodename", _nodename);
		 updatePolicyMatchActionCommand.setParameter("protocol", _protocol);
		 // The priority selects the rule whose transaction class is replaced.
		 updatePolicyMatchActionCommand.setParameter("priority", new Integer(priority));	
		 updatePolicyMatchActionCommand.setParameter("transactionClass", transactionClass); 
		 //Execute Command
		 updatePolicyMatchActionCommand.execute();
		 validateCommandResult(updatePolicyMatchActionCommand);
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.exiting(_className,"updateRuleMatchAction");
		 }
	}
	
	/**
     * Updates the transaction class of the default service policy rule. 
     * @param transactionClass the new transaction class to apply
     * @throws throws XD command has failed.
     */
	public void updateDefaultRulesMatchAction(String transactionClass) throws Throwable {
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.entering(_className,"updateDefaultRulesMatchAction", new Object[] {transactionClass});
		 }
		 SimpleAdminCommand updateDefaultRulesMatchActionCommand = 
				(SimpleAdminCommand) CommandMgr.getCommandMgr().createCommand("changeServiceDefaultRulesAction"); 
		 updateDefaultRulesMatchActionCommand.setConfigSession(new Session(_workspace.getUserName(),true));
		 updateDefaultRulesMatchActionCommand.setParameter("odrname", _odrname);
		 updateDefaultRulesMatchActionCommand.setParameter("nodename", _nodename);
		 updateDefaultRulesMatchActionCommand.setParameter("protocol", _protocol);
		 // This command takes no priority or expression, because it targets the default rule and
		 // not a numbered one.
		 updateDefaultRulesMatchActionCommand.setParameter("transactionClass", transactionClass);
		 //Execute Command
		 updateDefaultRulesMatchActionCommand.execute();
		 validateCommandResult(updateDefaultRulesMatchActionCommand);
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.exiting(_className,"updateDefaultRulesMatchAction");
		 }
	}
	
	/**
	 * Returns the rule
	 * @param priority
	 * @throws RuleNotFoundException when no rule can be found matching the criteria
	 * @throws RulesNotFoundException if the rules could not be found
	 */
	public MatchRule getMatchRule(int priority) throws RuleNotFoundException, RulesNotFoundException {

		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.entering(_className,"getMatchRule", new Object[] {new Integer(priority)});
		 }
		 // Each call fetches the whole Rules object again through getRules, so a missing rules
		 // object raises RulesNotFoundException before any rule search is made.
		 MatchRule rule = RulesCommandHelper.getRule(priority,getRules());
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.exiting(_className,"getMatchRule");
		 }
		 return rule;
	}
	/**
	 * Returns the rule
	 * @param ruleExpression
 	 * @throws RuleNotFoundException when no rule can be found matching the criteria
	 * @throws RulesNotFoundException if the rules could not be found
   	 */
	public MatchRule getMatchRule(String ruleExpression) throws RuleNotFoundException, RulesNotFoundException {
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.entering(_className,"getMatchRule", new Object[] {ruleExpression});
		 }
		 // The rule is found by expression in a freshly fetched Rules object. An absent rule
		 // raises RuleNotFoundException from the helper.
		 MatchRule rule = RulesCommandHelper.getRule(ruleExpression,getRules());
		 if (_logger.isLoggable(Level.FINER)) {
			 _logger.exiting(_className,"getMatchRule");
		 }
		 return rule;
	}
	
	 /**
	  * Turns a failed command result into a thrown exception, so every command method fails with
	  * the command's own cause.
	  */
	 private void validateCommandResult(SimpleAdminCommand command) throws Throwable {
		 CommandResult r = command.getCommandResult();
		 if (!r.isSuccessful()) {
			 // The stored exception is thrown as it is, so callers see whatever type the command
			 // produced.
			 throw r.getException();
		 }
	 }
}
