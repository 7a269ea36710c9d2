/*
 * Creates and edits the rule set that classifies requests arriving at a cluster, with one Rules
 * object for each cluster and protocol. Every public method first checks that the cluster exists
 * and that the protocol is accepted. It then builds the rules name from the fixed type and scope
 * constants plus the protocol, and looks up the Rules stored for that name and cluster. The actual
 * edit is handed to RulesCommandHelper. createRules must run before the other methods for a given
 * cluster and protocol, because they fetch the Rules that it stores in the session's workspace.
 * Methods that take a transaction class name check that it exists before anything is changed.
 */
package com.ibm.ws.xd.config.rules.commands.helpers;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.models.config.rules.Rules;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.rules.exceptions.RulesException;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helper: every method is static and keeps no state apart from the logger, so calls for
 * different clusters share nothing but that logger.
 */
public class ClusterServicePolicyRulesCommandHelper extends ServicePolicyRulesCommandHelper {

	/**
	 * Combined with the protocol and RULES_SCOPE in getRulesName. Because every method derives the
	 * name the same way, they all address the Rules that createRules stored.
	 */
	private static final String RULES_TYPE = "service";
	private static final String RULES_SCOPE = "serverRequest";

	protected static final String _className = ClusterServicePolicyRulesCommandHelper.class.getSimpleName();
	/**
	 * Set once in the static block below. Each entering and exiting trace is guarded by a FINER
	 * check, so the argument arrays are only built when that level is enabled.
	 */
	protected static Logger _logger = null;
	static {
		_logger = Logger.getLogger(ClusterServicePolicyRulesCommandHelper.class.getName());
	}
	
	/**
	 * Method to create a new Rules for the given cluserName and protocol.
	 */
	public static Rules createRules(Session session, ConfigService configService,
		String clusterName, String protocol)
		throws RulesException {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "createRules", new Object[] { clusterName, protocol });
		}

		// The cluster check comes first, so an unknown cluster is reported even when the protocol
		// is also wrong. The exception key is passed as it stands, and the cluster name is its
		// only argument.
		if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
		}

		// The protocol check runs before any workspace access, so a rejected protocol never
		// creates or changes anything.
		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}

		// Stays null if creation fails. In that case the method never returns it and instead ends
		// with the exception after the catch blocks.
		Rules rules = null;
		try {

			// The workspace comes from the session, so the new Rules goes into that session's
			// uncommitted configuration rather than straight into the saved one.
			WorkSpace ws = WorkspaceHelper.getWorkspace(session);
			// A fresh, empty Rules from the model factory. It holds nothing until its name and
			// default match action are set below.
			rules = RulesCommandHelper.getRulesFactory().createRules();
			// Set name
			rules.setName(RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE));

			// Set default match action
			rules.setMatchAction("Default_TC");
			_logger.finest("Successfully created Rules.");

			if (_logger.isLoggable(Level.FINER)) {
				_logger.exiting(_className, "createRules", rules);
			}

			// Runs after the exiting trace. If storing fails, the log has already shown a normal
			// exit before the failure trace and the second exiting trace.
			ClusterRulesCommandHelper.addRulesToWorkSpace(clusterName, rules, ws);

			return rules;

		} catch (ConfigServiceException cse) {
			// Each of the three catch blocks only logs at FINEST and swallows the exception, so
			// control falls through to the RulesException thrown after the try statement.
			_logger.finest("Exception caught: " + cse.getClass().getName());
			_logger.finest("Exception encountered: " + cse.getStackTrace());
		} catch (WorkSpaceException wpe) {
			_logger.finest("Exception caught: " + wpe.getClass().getName());
			_logger.finest("Exception encountered: " + wpe.getStackTrace());
		} catch (IOException ioe) {
			_logger.finest("Exception caught: " + ioe.getClass().getName());
			_logger.finest("Exception encountered: " + ioe.getStackTrace());
		}

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "createRules", null);
		}
		// Reached only after one of the caught exceptions: the Rules could not be stored.
		throw new RulesException("ERROR_SAVING_RULES", RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE));
	}

	/**
	 * Method to add a new rule to the rules for a given clusterName and protocol
	 */
	public static void addRule(Session session, ConfigService configService,
							   String clusterName, String protocol, int priority, String expression, String transactionClassName) throws Exception {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "addRule",
							 new Object[] { clusterName, protocol, priority, expression, transactionClassName });
		}

		if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
		}

		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}

		// The transaction class is checked only here, in changeRuleMatchAction and in
		// changeDefaultRulesMatchAction, because those are the methods that write a class name
		// into a match action.
		if (!doesTransactionClassExist(transactionClassName, session, configService)) {
			throw new RulesException("ERROR_TC_INVALID", new String[] { transactionClassName });
		}

		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		// Fetches the Rules stored under the derived name for this cluster within the session. A
		// cluster with no earlier createRules call for this protocol has nothing here to edit.
		Rules rules = ClusterRulesCommandHelper.getRules(rulesName, clusterName, session);

		// The transaction class name becomes the rule's match action. The protocol is passed too,
		// presumably so the expression can be handled for that protocol.
		RulesCommandHelper.addRule(rules, rulesName, priority, expression, transactionClassName, protocol);

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "addRule");
		}
	}
	
	/**
	 * Method to remove a rule from the given clusterName and protocol
	 */
	
	public static void removeRule(Session session, ConfigService configService,
			String clusterName, String protocol, String priority)
			throws RulesException {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "removeRule", new Object[] { clusterName, protocol });
		}

		if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
		}

		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}

		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		Rules rules = ClusterRulesCommandHelper.getRules(rulesName, clusterName, session);
		// The priority arrives as a String and is forwarded unchanged, so any conversion or lookup
		// of the rule happens inside RulesCommandHelper.removeRule.
		RulesCommandHelper.removeRule(rules, rulesName, priority);
		

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "removeRule");
		}
	}
	
	 
	/**
	 * Method to change the priority of a given rule for the given clusterName and protocol
	 */
	public static void changeRulePriority(Session session, ConfigService configService,
			String clusterName, String protocol, int oldPriority, String newPriority) throws RulesException {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "changeRulePriority",
					new Object[] { session, configService, clusterName, protocol, oldPriority, newPriority });
		}

		if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
		}

		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}
		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		Rules rules = ClusterRulesCommandHelper.getRules(rulesName, clusterName, session);

		// The rule is located by its current int priority. The new priority is passed as a String
		// and converted, if at all, by RulesCommandHelper.
		RulesCommandHelper.changeRulePriority(rules, oldPriority, newPriority);

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "changeRulePriority");
		}
	}
	
	/**
	 * Method to change the expression of a given rule for the given clusterName and protocol
	 */
	public static void changeRuleExpression(Session session, ConfigService configService,
			String clusterName, String protocol, int priority,
			String newExpression) throws Exception {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "changeRuleExpression",
					new Object[] { session, configService, clusterName, protocol, priority, newExpression });
		}

		if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
		}

		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}

		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		Rules rules = ClusterRulesCommandHelper.getRules(rulesName, clusterName, session);

		// The protocol is forwarded with the new expression, as in addRule, so the same expression
		// handling applies when a rule is created and when it is edited.
		RulesCommandHelper.changeRuleExpression(rules, priority, newExpression, protocol);

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "changeRuleExpression");
		}
	}
	
	/**
	 * Method to change the match action of a given rule for the given clusterName and protocol
	 */
	public static void changeRuleMatchAction(Session session, ConfigService configService,
			String clusterName, String protocol, int priority,
			String transactionClassName) throws RulesException {

		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "changeRuleMatchAction",
					new Object[] { session, configService, clusterName, protocol, priority, transactionClassName });
		}

		if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
		}

		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}

		if (!doesTransactionClassExist(transactionClassName, session, configService)) {
			throw new RulesException("ERROR_TC_INVALID", new String[] { transactionClassName });
		}

		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		Rules rules = ClusterRulesCommandHelper.getRules(rulesName, clusterName, session);
		// Replaces only the match action of the rule at the given priority. Its expression and
		// priority stay unchanged.
		RulesCommandHelper.changeRuleMatchAction(rules, priority, transactionClassName);

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "changeRuleMatchAction");
		}
	}
	
	
	/**
	 * Method to change the match action of the default rule for the given clusterName and protocol
	 */
	public static void changeDefaultRulesMatchAction(Session session, ConfigService configService,
			String clusterName, String protocol, String transactionClassName)
			throws RulesException {

		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "changeDefaultRulesMatchAction",
					new Object[] { session, configService, clusterName, protocol, transactionClassName });
		}

		if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
		}

		// Unlike the other methods, this accepts only the exact string "SIP". For example "HTTP"
		// is rejected here even if isProtocolValid allows it elsewhere, and a null protocol throws
		// NullPointerException. The literal "serverRequest" in the message equals RULES_SCOPE.
		if (!protocol.equals("SIP")) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, "serverRequest" });
		}

		if (!doesTransactionClassExist(transactionClassName, session, configService)) {
			throw new RulesException("ERROR_TC_INVALID", new String[] { transactionClassName });
		}

		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		Rules rules = ClusterRulesCommandHelper.getRules(rulesName, clusterName, session);
		// Changes the Rules-level match action, meaning the default that createRules first set to
		// "Default_TC", and not the action of any single rule.
		RulesCommandHelper.changeDefaultRulesMatchAction(rules, transactionClassName);

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "changeDefaultRulesMatchAction");
		}
	}
	
	
	/**
	 * Method to list all rules for the given clusterName and protocol
	 */
	public static List<String> listRules(Session session, ConfigService configService,
			String clusterName, String protocol) throws RulesException {

		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "listRules",
					new Object[] { session, configService, clusterName, protocol });
		}

		if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
		}

		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}

		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		Rules rules = ClusterRulesCommandHelper.getRules(rulesName, clusterName, session);

		// The exiting trace is written before the list is built, so a failure inside listRules
		// appears after a logged exit.
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "listRules");
		}

		// The returned list comes straight from RulesCommandHelper.listRules, and this method
		// neither sorts nor filters it.
		return RulesCommandHelper.listRules(rules);
	}
}
