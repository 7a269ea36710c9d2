/*
 * Passes each ruleset admin command to either the cluster helper or the on demand router helper,
 * picked by which parent name the command carries. Every public command method first calls
 * initCommandObjects, which loads the framework objects and the shared parameters into instance
 * fields, then reads its own extra parameters, then branches: a non-empty cluster name goes to
 * ClusterRulesetCommandHelper, otherwise a non-empty router name goes to ODRRulesetCommandHelper,
 * otherwise a RulesetException is thrown. The instance fields are overwritten by every command, so
 * they only describe the command currently running. Most commands return null; createRuleset
 * returns the new ruleset's ObjectName and listRuleset returns the helper's list.
 */
package com.ibm.ws.xd.config.ruleset.commands;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.cmdframework.provider.AbstractAdminCommand;
import com.ibm.websphere.management.cmdframework.provider.CommandProviderHelper;
import com.ibm.websphere.management.cmdframework.provider.CommandResultImpl;
import com.ibm.websphere.management.cmdframework.provider.SimpleCommandProvider;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.models.config.ruleset.Ruleset;
import com.ibm.ws.management.configservice.MOFUtil;
import com.ibm.ws.xd.config.ruleset.commands.helpers.ClusterRulesetCommandHelper;
import com.ibm.ws.xd.config.ruleset.commands.helpers.ODRRulesetCommandHelper;
import com.ibm.ws.xd.config.ruleset.commands.helpers.RulesetCommandHelper;
import com.ibm.ws.xd.config.ruleset.exceptions.RulesetException;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

/**
 * This command provider class is a pass through to the cluster and on demand
 * router ruleset helper classes. All commands manipulate the ruleset in one way
 * or another or list the rulesets of a cluster or on demand router.
 */
public class RulesetCommandProvider extends SimpleCommandProvider {

	/**
	 * Used as the source class name in the FINER entering and exiting log records.
	 */
	protected final static String _className = "RulesetCommandProvider";
	/**
	 * Entry and exit tracing is written only when FINER is loggable for this logger, which the
	 * isLoggable checks guard.
	 */
	protected static Logger _logger = Logger.getLogger(RulesetCommandProvider.class.getName());

	/**@formatter:off */

	// Parameter names for getting commands parameters
	private String _odrname;
	/**
	 * Only passed to the router helper, next to the router name; the cluster branch never reads
	 * it.
	 */
	private String _nodename;
	/**
	 * A non-empty value selects the cluster branch, and it is tested before the router name, so it
	 * wins when both are given.
	 */
	private String _clustername;
	/**
	 * Passed unchanged to whichever helper the branch picks; this class does not validate it.
	 */
	private String _rulesetname;
	/**
	 * Keys looked up with command.getParameter; the cast after each lookup assumes the type shown
	 * there, and a value of another type fails with ClassCastException.
	 */
	private static final String PARM_ODRNAME = "odrname";
	private static final String PARM_NODENAME = "nodename";
	private static final String PARM_CLUSTERNAME = "clustername";
	private static final String PARM_RULESET_NAME = "rulesetName";
	private static final String PARM_RULESET_TYPE = "rulesetType";
	private static final String PARM_DEFAULT_CONTINUE = "defaultContinue";
	private static final String PARM_RULE_NAME = "ruleName";
	private static final String PARM_RULE_PRIORITY = "rulePriority";
	private static final String PARM_EXPRESSION = "expression";
	private static final String PARM_ACTION_NAME = "actionName";
	private static final String PARM_ACTION_TYPE = "actionType";
	private static final String PARM_ACTION_VALUE = "actionValue";
	private static final String PARM_ACTION_CONTINUE = "actionContinue";

	/**
	 * These three are refreshed by initCommandObjects at the start of every command, so they are
	 * only valid after that call.
	 */
	private CommandProviderHelper helper;
	private ConfigService configService;
	private Session session;

	/**@formatter:on */

	/**
	 * Initialise the WebSphere framework parts
	 * 
	 * @param command
	 * @throws Exception
	 */
	private void initCommandObjects(AbstractAdminCommand command) throws Exception {
		// Obtained from the SimpleCommandProvider superclass; the config service is then taken
		// from it.
		helper = this.getCommandProviderHelper();
		configService = helper.getConfigService();
		// Every helper call gets this session, so the helpers' config changes are made within the
		// command's own config session.
		session = command.getConfigSession();
		// Set before any helper call of this command; as a static call it is not tied to this
		// provider instance.
		RulesetCommandHelper.setLocale(command.getLocale());
		// Find the parameters
		_odrname = (String) command.getParameter(PARM_ODRNAME);
		// Read for every command, but only the router branch uses it.
		_nodename = (String) command.getParameter(PARM_NODENAME);
		_clustername = (String) command.getParameter(PARM_CLUSTERNAME);
		_rulesetname = (String) command.getParameter(PARM_RULESET_NAME);
	}

	/**
	 * This command creates a new ruleset under the specified cluster or on demand router.
	 * 
	 * It effectively passes all of the WAS command framework elements and the cluster/rule-set name into the common helper method.
	 * 
	 * @param command
	 * @throws Exception
	 */
	public ObjectName createRuleset(AbstractAdminCommand command) throws Exception {
		// Passed to the logger so the entering and exiting records name this command.
		final String methodName = "createRuleset";
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, methodName, new Object[] { this, command });

		// Must run before the parameter reads and the branch below, otherwise the name fields
		// would still hold the previous command's values.
		initCommandObjects(command);

		Ruleset ruleset = null;
		String rulesetType = (String) command.getParameter(PARM_RULESET_TYPE);
		// Passed as a Boolean object, so a null value reaches the helper unchanged.
		Boolean defaultContinue = (Boolean) command.getParameter(PARM_DEFAULT_CONTINUE);

		// Example: cluster name "c1" with router name "o1" takes this branch and the router name
		// is ignored; cluster name "" falls through to the router test.
		if (_clustername != null && _clustername.length() > 0) {
			ruleset = ClusterRulesetCommandHelper.createRuleset(session, configService, _clustername, _rulesetname, rulesetType, defaultContinue);
		} else if (_odrname != null && _odrname.length() > 0) {
			// The node name is passed as read, even if it was not supplied.
			ruleset = ODRRulesetCommandHelper.createRuleset(session, configService, _odrname, _nodename, _rulesetname, rulesetType, defaultContinue);
		} else {
			_logger.finest("Must provide valid cluster name or on demand router name.");
			// Neither parent name was non-empty; the message key gets an empty argument array
			// because it needs no inserts.
			throw new RulesetException("ERROR_NEED_PARENT", new String[0]);
		}

		// The operation returns the new ruleset
		if (ruleset == null) {
			if (_logger.isLoggable(Level.FINER))
				_logger.exiting(_className, methodName, null);
			return null;
		}

		// Turns the created config object into the ObjectName that the command returns to its
		// caller.
		ObjectName MBeanName = MOFUtil.createObjectName(ruleset);
		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, methodName, MBeanName);
		return MBeanName;
	}

	/**
	 * This command adds a rule into the specified rule-set.
	 * 
	 * @param command
	 * @throws Exception
	 */
	public ObjectName addRuleToRuleset(AbstractAdminCommand command) throws Exception {
		final String methodName = "addRuleToRuleset";
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, methodName, new Object[] { this, command });

		initCommandObjects(command);
		String ruleName = (String) command.getParameter(PARM_RULE_NAME);
		// Cast to Integer, so a null priority is passed on as null rather than as a primitive
		// default.
		Integer rulePriority = (Integer) command.getParameter(PARM_RULE_PRIORITY);
		String expression = (String) command.getParameter(PARM_EXPRESSION);

		if (_clustername != null && _clustername.length() > 0) {
			// The rule goes into the ruleset named by the rulesetName parameter under the chosen
			// cluster.
			ClusterRulesetCommandHelper.addRuleToRuleset(session, configService, _clustername, _rulesetname, ruleName, rulePriority, expression);
		} else if (_odrname != null && _odrname.length() > 0) {
			ODRRulesetCommandHelper.addRuleToRuleset(session, configService, _odrname, _nodename, _rulesetname, ruleName, rulePriority, expression);
		} else {
			_logger.finest("Must provide valid cluster name or on demand router name.");
			throw new RulesetException("ERROR_NEED_PARENT", new String[0]);
		}

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, methodName, null);

		// The helper's effect lives in the config session, so this command has no value to return.
		return null;
	}

	/**
	 * This command removes a rule from the specified rule-set.
	 * 
	 * @param command
	 * @throws Exception
	 */
	public ObjectName removeRuleFromRuleset(AbstractAdminCommand command) throws Exception {
		final String methodName = "removeRuleFromRuleset";
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, methodName, new Object[] { this, command });

		initCommandObjects(command);
		// Only the rule name is needed on top of the shared parameters to identify the rule to
		// remove.
		String ruleName = (String) command.getParameter(PARM_RULE_NAME);

		if (_clustername != null && _clustername.length() > 0) {
			// Parent, ruleset and rule names fully identify the rule for the cluster helper.
			ClusterRulesetCommandHelper.removeRuleFromRuleset(session, configService, _clustername, _rulesetname, ruleName);
		} else if (_odrname != null && _odrname.length() > 0) {
			ODRRulesetCommandHelper.removeRuleFromRuleset(session, configService, _odrname, _nodename, _rulesetname, ruleName);
		} else {
			_logger.finest("Must provide valid cluster name or on demand router name.");
			throw new RulesetException("ERROR_NEED_PARENT", new String[0]);
		}

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, methodName, null);
		// Returns null on success; failures surface as exceptions from the helpers.
		return null;
	}

	/**
	 * This command changes the priority of a rule in the specified rule-set.
	 * 
	 * @param command
	 * @throws Exception
	 */
	public ObjectName changeRulePriority(AbstractAdminCommand command) throws Exception {
		final String methodName = "changeRulePriority";
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, methodName, new Object[] { this, command });

		initCommandObjects(command);
		String ruleName = (String) command.getParameter(PARM_RULE_NAME);
		// The new priority comes from the same rulePriority parameter used when adding a rule.
		Integer rulePriority = (Integer) command.getParameter(PARM_RULE_PRIORITY);

		if (_clustername != null && _clustername.length() > 0) {
			// Both branches take the same rule name and priority; only the parent arguments
			// differ.
			ClusterRulesetCommandHelper.changeRulePriority(session, configService, _clustername, _rulesetname, ruleName, rulePriority);
		} else if (_odrname != null && _odrname.length() > 0) {
			ODRRulesetCommandHelper.changeRulePriority(session, configService, _odrname, _nodename, _rulesetname, ruleName, rulePriority);
		} else {
			_logger.finest("Must provide valid cluster name or on demand router name.");
			throw new RulesetException("ERROR_NEED_PARENT", new String[0]);
		}

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, methodName, null);
		return null;
	}

	/**
	 * This command changes a rule expression in the specified rule-set.
	 * 
	 * @param command
	 * @throws Exception
	 */
	public ObjectName changeRuleExpression(AbstractAdminCommand command) throws Exception {
		final String methodName = "changeRuleExpression";
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, methodName, new Object[] { this, command });

		initCommandObjects(command);
		String ruleName = (String) command.getParameter(PARM_RULE_NAME);
		// Reuses the expression parameter key that addRuleToRuleset reads.
		String expression = (String) command.getParameter(PARM_EXPRESSION);

		if (_clustername != null && _clustername.length() > 0) {
			// The rule to change is found by name inside the named ruleset of the cluster.
			ClusterRulesetCommandHelper.changeRuleExpression(session, configService, _clustername, _rulesetname, ruleName, expression);
		} else if (_odrname != null && _odrname.length() > 0) {
			ODRRulesetCommandHelper.changeRuleExpression(session, configService, _odrname, _nodename, _rulesetname, ruleName, expression);
		} else {
			_logger.finest("Must provide valid cluster name or on demand router name.");
			throw new RulesetException("ERROR_NEED_PARENT", new String[0]);
		}

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, methodName, null);
		// Like the other update commands, this returns null.
		return null;
	}

	/**
	 * This command adds an action to a rule in the specified rule-set.
	 * 
	 * @param command
	 * @throws Exception
	 */
	public ObjectName addActionToRule(AbstractAdminCommand command) throws Exception {
		final String methodName = "addActionToRule";
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, methodName, new Object[] { this, command });

		initCommandObjects(command);
		String ruleName = (String) command.getParameter(PARM_RULE_NAME);
		String actionName = (String) command.getParameter(PARM_ACTION_NAME);
		String actionType = (String) command.getParameter(PARM_ACTION_TYPE);
		String actionValue = (String) command.getParameter(PARM_ACTION_VALUE);
		// Cast to Boolean, so a missing value reaches the helper as null.
		Boolean actionContinue = (Boolean) command.getParameter(PARM_ACTION_CONTINUE);

		if (_clustername != null && _clustername.length() > 0) {
			// The action attaches to the rule named by ruleName, not to the ruleset's default
			// actions.
			ClusterRulesetCommandHelper.addActionToRule(session, configService, _clustername, _rulesetname, ruleName, actionName, actionType, actionValue, actionContinue);
		} else if (_odrname != null && _odrname.length() > 0) {
			ODRRulesetCommandHelper.addActionToRule(session, configService, _odrname, _nodename, _rulesetname, ruleName, actionName, actionType, actionValue, actionContinue);
		} else {
			_logger.finest("Must provide valid cluster name or on demand router name.");
			throw new RulesetException("ERROR_NEED_PARENT", new String[0]);
		}

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, methodName, null);
		// Returns null; any result is in the config session.
		return null;
	}

	/**
	 * This command removes an action from a rule in the specified rule-set.
	 * 
	 * @param command
	 * @throws Exception
	 */
	public ObjectName removeActionFromRule(AbstractAdminCommand command) throws Exception {
		final String methodName = "removeActionFromRule";
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, methodName, new Object[] { this, command });

		initCommandObjects(command);
		String ruleName = (String) command.getParameter(PARM_RULE_NAME);
		// The action is identified by name within the named rule.
		String actionName = (String) command.getParameter(PARM_ACTION_NAME);

		if (_clustername != null && _clustername.length() > 0) {
			// Rule and action names are both needed so the helper can find the action inside the
			// rule.
			ClusterRulesetCommandHelper.removeActionFromRule(session, configService, _clustername, _rulesetname, ruleName, actionName);
		} else if (_odrname != null && _odrname.length() > 0) {
			ODRRulesetCommandHelper.removeActionFromRule(session, configService, _odrname, _nodename, _rulesetname, ruleName, actionName);
		} else {
			_logger.finest("Must provide valid cluster name or on demand router name.");
			throw new RulesetException("ERROR_NEED_PARENT", new String[0]);
		}

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, methodName, null);
		// Returns null, like the other update commands.
		return null;
	}

	/**
	 * This command adds a default action into the specified rule-set.
	 * 
	 * @param command
	 * @throws Exception
	 */
	public ObjectName addDefaultAction(AbstractAdminCommand command) throws Exception {
		final String methodName = "addDefaultAction";
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, methodName, new Object[] { this, command });

		initCommandObjects(command);
		// No rule name is read here, since a default action belongs to the ruleset itself rather
		// than to a rule.
		String actionName = (String) command.getParameter(PARM_ACTION_NAME);
		String actionType = (String) command.getParameter(PARM_ACTION_TYPE);
		String actionValue = (String) command.getParameter(PARM_ACTION_VALUE);
		Boolean actionContinue = (Boolean) command.getParameter(PARM_ACTION_CONTINUE);

		if (_clustername != null && _clustername.length() > 0) {
			// The same action parameters as addActionToRule, minus the rule name.
			ClusterRulesetCommandHelper.addDefaultAction(session, configService, _clustername, _rulesetname, actionName, actionType, actionValue, actionContinue);
		} else if (_odrname != null && _odrname.length() > 0) {
			// The router branch passes the node name as well, as every router call in this class
			// does.
			ODRRulesetCommandHelper.addDefaultAction(session, configService, _odrname, _nodename, _rulesetname, actionName, actionType, actionValue, actionContinue);
		} else {
			_logger.finest("Must provide valid cluster name or on demand router name.");
			throw new RulesetException("ERROR_NEED_PARENT", new String[0]);
		}

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, methodName, null);
		// Returns null; the default action is added within the session.
		return null;
	}

	/**
	 * This command removes a default action from the specified rule-set.
	 * 
	 * @param command
	 * @throws Exception
	 */
	public ObjectName removeDefaultAction(AbstractAdminCommand command) throws Exception {
		final String methodName = "removeDefaultAction";
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, methodName, new Object[] { this, command });

		initCommandObjects(command);
		// Only the action name identifies which default action to remove.
		String actionName = (String) command.getParameter(PARM_ACTION_NAME);

		if (_clustername != null && _clustername.length() > 0) {
			// The helper finds the default action by name in the named ruleset of the cluster.
			ClusterRulesetCommandHelper.removeDefaultAction(session, configService, _clustername, _rulesetname, actionName);
		} else if (_odrname != null && _odrname.length() > 0) {
			ODRRulesetCommandHelper.removeDefaultAction(session, configService, _odrname, _nodename, _rulesetname, actionName);
		} else {
			_logger.finest("Must provide valid cluster name or on demand router name.");
			throw new RulesetException("ERROR_NEED_PARENT", new String[0]);
		}

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, methodName, null);
		// Returns null, like the other update commands.
		return null;
	}

	/**
	 * This command lists the rulesets in the cluster or OnDemand router
	 * 
	 * @param command
	 * @throws Exception
	 */
	public List<String> listRuleset(AbstractAdminCommand command) throws Exception {
		final String methodName = "listRuleset";
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, methodName, new Object[] { this, command });

		// Stays null only until a branch assigns it; the third branch throws instead.
		List<String> rulesets = null;
		initCommandObjects(command);
		// Taken from the command after initCommandObjects has run.
		CommandResultImpl commandResult = (CommandResultImpl) command.getCommandResult();

		if (_clustername != null && _clustername.length() > 0) {
			if (_logger.isLoggable(Level.FINER))
				_logger.exiting(_className, methodName, null);
			// The ruleset name is passed on to the cluster helper alongside the cluster name.
			rulesets = ClusterRulesetCommandHelper.listRuleset(session, configService, _clustername, _rulesetname);
		} else if (_odrname != null && _odrname.length() > 0) {
			// Same lookup for a router, with the node name added as in every router call.
			rulesets = ODRRulesetCommandHelper.listRuleset(session, configService, _odrname, _nodename, _rulesetname);
		} else {
			_logger.finest("Must provide valid cluster name or on demand router name.");
			throw new RulesetException("ERROR_NEED_PARENT", new String[0]);
		}

		// Returns the helper's list unchanged, with no copy or filtering in this method.
		return rulesets;
	}
}
