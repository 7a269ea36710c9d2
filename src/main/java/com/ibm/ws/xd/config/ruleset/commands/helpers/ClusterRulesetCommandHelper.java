package com.ibm.ws.xd.config.ruleset.commands.helpers;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.models.config.ruleset.Ruleset;
import com.ibm.ws.management.configservice.WorkspaceHelper;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.xd.config.ruleset.exceptions.RulesetException;

import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Command-level operations on a cluster's rulesets; each one first checks that the cluster exists
 * and then delegates the ruleset work to RulesetCommandHelper.
 */
public class ClusterRulesetCommandHelper {

	// The name of the class, used for logging.
	protected final static String _className = "ClusterRulesetCommandHelper";

	// The local logger
	protected static Logger _logger = null;

	// Class initializers
	static {
		_logger = Logger.getLogger(ClusterRulesetCommandHelper.class.getName());
	}

	/**
	 * Creates a new ACR and adds it to the cluster in the workspace.
	 * 
	 * @param session
	 *            - admin service session
	 * @param configService
	 *            - admin service
	 * @param clusterName
	 *            - cluster
	 * @param resourceName
	 *            - new ACR resource name
	 * @param type
	 *            - ACR type
	 * @param defaultContinue
	 *            - default continue setting of the ACR
	 * @return - ACR, or null if it could not be added to the workspace
	 * @throws RulesetException
	 *             if the cluster does not exist or the type is invalid
	 */

	public static Ruleset createRuleset(Session session, ConfigService configService, String clusterName, String resourceName, String type,
			Boolean defaultContinue) throws RulesetException {
		// The entry trace uses the name "createClusterRules" while the exit trace uses
		// "createRuleset", so FINER traces for this method will not pair by name.
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "createClusterRules", new Object[] { clusterName, resourceName });

		// ----------------------------------------------------------
		// Verify that the cluster exists.
		// ----------------------------------------------------------
		if (!ClusterCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesetException("ERROR_CLUSTER_NOT_FOUND", clusterName);
		}

		// ----------------------------------------------------------
		// Verify that the rule type is valid.
		// ----------------------------------------------------------
		if (!RulesetCommandHelper.isRulesetTypeValid(type)) {
			throw new RulesetException("ERROR_RULESET_TYPE_INVALID", type);
		}

		// -------------------------------------------------------
		// Setup the ACR
		// -------------------------------------------------------

		Ruleset acr = null;

		// Workspace, config and IO failures in this block are logged at FINEST and end in a null
		// return, not an exception, so callers must check for null.
		try {
			WorkSpace workSpace = WorkspaceHelper.getWorkspace(session);

			// The name, type and default-continue flag are set before the ruleset is added, so it
			// is stored with them already filled in.
			acr = RulesetCommandHelper.getRulesetFactory().createRuleset();
			acr.setName(resourceName);
			acr.setType(type);
			acr.setDefaultContinue(defaultContinue);
			_logger.finest("Successfully created Ruleset.");

			// The exit trace is written before the ruleset is added; if the add throws, a second
			// exit trace with null is written below.
			if (_logger.isLoggable(Level.FINER))
				_logger.exiting(_className, "createRuleset", acr);

			// add new ACR to the workSpace
			ClusterCommandHelper.addRulesetToWorkSpace(clusterName, acr, workSpace);
			// Returned only when adding to the workspace succeeded.
			return acr;
		} catch (ConfigServiceException e) {
			_logger.finest("Exception caught: " + e.getClass().getName());
			_logger.finest("Exception encountered: " + e.getStackTrace());
		} catch (WorkSpaceException e) {
			_logger.finest("Exception caught: " + e.getClass().getName());
			_logger.finest("Exception encountered: " + e.getStackTrace());
		} catch (IOException e) {
			_logger.finest("Exception caught: " + e.getClass().getName());
			_logger.finest("Exception encountered: " + e.getStackTrace());
		}

		// -------------------------------------------------------
		// Exit method.
		// -------------------------------------------------------

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "createRuleset", null);
		return null;
	}

	/*
	 * Adds a rule to the cluster's ACR.
	 */

	public static void addRuleToRuleset(Session session, ConfigService configService, String clusterName, String rulesetName, String rulesetDescription,
			int rulesetPriority, String rulesetExpression) throws Exception {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "addRuleToRuleset", new Object[] { clusterName, rulesetName, rulesetDescription, new Integer(rulesetPriority),
					rulesetExpression });

		// ----------------------------------------------------------
		// Verify the resource specified by the name exists.
		// ----------------------------------------------------------

		if (!ClusterCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesetException("ERROR_CLUSTER_NOT_FOUND", clusterName);
		}

		// ----------------------------------
		// Fetch the inputs, and apply the rs
		// ----------------------------------

		Ruleset acr = ClusterCommandHelper.getRuleset(rulesetName, clusterName, session);
		RulesetCommandHelper.addRule(acr, rulesetDescription, rulesetPriority, rulesetExpression);

		// -------------------------------------------------------
		// Exit method.
		// -------------------------------------------------------

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "addRuleToRuleset");
	}

	public static void removeRuleFromRuleset(Session session, ConfigService configService, String clusterName, String rulesetName, String rulesetDescription)
			throws RulesetException {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "removeRuleFromRuleset", new Object[] { clusterName, rulesetName, rulesetDescription });

		// ----------------------------------------------------------
		// Verify the resource specified by the name exists.
		// ----------------------------------------------------------

		if (!ClusterCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesetException("ERROR_CLUSTER_NOT_FOUND", clusterName);
		}

		// ----------------------------------
		// Fetch the inputs, and apply the rs
		// ----------------------------------

		Ruleset acr = ClusterCommandHelper.getRuleset(rulesetName, clusterName, session);
		RulesetCommandHelper.removeRule(acr, rulesetDescription);

		// -------------------------------------------------------
		// Exit method.
		// -------------------------------------------------------

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "removeRuleFromRuleset");
	}

	/*
	 * Change rule priority
	 */
	public static void changeRulePriority(Session session, ConfigService configService, String clusterName, String rulesetName, String rulesetDescription,
			int priority) throws RulesetException {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "changeRulePriority",
					new Object[] { session, configService, clusterName, rulesetName, rulesetDescription, new Integer(priority) });

		// ----------------------------------------------------------
		// Verify the resource specified by the name exists.
		// ----------------------------------------------------------

		if (!ClusterCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesetException("ERROR_CLUSTER_NOT_FOUND", clusterName);
		}

		// ----------------------------------
		// Fetch the acr and do the operation
		// ----------------------------------

		Ruleset acr = ClusterCommandHelper.getRuleset(rulesetName, clusterName, session);
		RulesetCommandHelper.changeRulePriority(acr, rulesetDescription, priority);

		// -------------------------------------------------------
		// Exit method.
		// -------------------------------------------------------

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "changeRulePriority");
	}

	/*
	 * Change the rule expression
	 */

	public static void changeRuleExpression(Session session, ConfigService configService, String clusterName, String rulesetName, String ruleName,
			String expression) throws RulesetException {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "changeRuleExpression", new Object[] { session, configService, clusterName, rulesetName, ruleName, expression });

		// ----------------------------------------------------------
		// Verify the resource specified by the name exists.
		// ----------------------------------------------------------

		if (!ClusterCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesetException("ERROR_CLUSTER_NOT_FOUND", clusterName);
		}

		// ----------------------------------
		// Fetch the acr and do the operation
		// ----------------------------------

		Ruleset acr = ClusterCommandHelper.getRuleset(rulesetName, clusterName, session);
		RulesetCommandHelper.changeRuleExpression(acr, ruleName, expression);

		// -------------------------------------------------------
		// Exit method.
		// -------------------------------------------------------

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "changeRuleExpression");
	}

	/*
	 * Add an action to the rule specified by the ruleName.
	 */

	public static void addActionToRule(Session session, ConfigService configService, String clusterName, String rulesetName, String ruleName, String type,
			String actionName, String description, Boolean doesContinue) throws Exception {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "addActionToRule", new Object[] { clusterName, rulesetName, ruleName, type, actionName, description });

		// ----------------------------------------------------------
		// Verify the resource specified by the name exists.
		// ----------------------------------------------------------

		if (!ClusterCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesetException("ERROR_CLUSTER_NOT_FOUND", clusterName);
		}

		// ------------------------------------------------------------------
		// Fetch the inputs, and apply the RS with addAction
		// ------------------------------------------------------------------

		Ruleset acr = ClusterCommandHelper.getRuleset(rulesetName, clusterName, session);
		RulesetCommandHelper.addAction(acr, ruleName, type, actionName, description, doesContinue);

		// -------------------------------------------------------
		// Exit method.
		// -------------------------------------------------------

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "addActionToRule");
	}

	public static void removeActionFromRule(Session session, ConfigService configService, String clusterName, String rulesetName, String ruleName,
			String actionName) throws RulesetException, Exception {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "removeActionFromRule", new Object[] { clusterName, rulesetName, ruleName });

		// ----------------------------------------------------------
		// Verify the resource specified by the name exists.
		// ----------------------------------------------------------

		if (!ClusterCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesetException("ERROR_CLUSTER_NOT_FOUND", clusterName);
		}

		// ----------------------------------
		// Fetch the inputs, and apply the rs
		// removeAction
		// ----------------------------------

		Ruleset acr = ClusterCommandHelper.getRuleset(rulesetName, clusterName, session);
		RulesetCommandHelper.removeAction(acr, ruleName, actionName);

		// -------------------------------------------------------
		// Exit method.
		// -------------------------------------------------------

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "removeActionFromRule");
	}

	public static void addDefaultAction(Session session, ConfigService configService, String clusterName, String rulesetName, String type, String actionName,
			String description, Boolean doesContinue) throws Exception {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "addDefaultAction", new Object[] { clusterName, rulesetName, type, actionName, description });

		// ----------------------------------------------------------
		// Verify the resource specified by the name exists.
		// ----------------------------------------------------------

		if (!ClusterCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesetException("ERROR_CLUSTER_NOT_FOUND", clusterName);
		}

		// ---------------------------------------------------------
		// fetch the inputs, and apply the rs
		// ---------------------------------------------------------

		Ruleset acr = ClusterCommandHelper.getRuleset(rulesetName, clusterName, session);
		RulesetCommandHelper.addDefAction(acr, type, actionName, description, doesContinue);

		// -------------------------------------------------------
		// Exit method.
		// -------------------------------------------------------

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "addDefaultAction");
	}

	public static void removeDefaultAction(Session session, ConfigService configService, String clusterName, String rulesetName, String rulesetDescription)
			throws RulesetException, Exception {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "removeDefaultAction", new Object[] { clusterName, rulesetName, rulesetDescription });

		// ----------------------------------------------------------
		// Verify the resource specified by the name exists.
		// ----------------------------------------------------------

		if (!ClusterCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesetException("ERROR_CLUSTER_NOT_FOUND", clusterName);
		}

		// ----------------------------------
		// Fetch the inputs, and apply the rs
		// removeDefAction
		// ----------------------------------

		Ruleset acr = ClusterCommandHelper.getRuleset(rulesetName, clusterName, session);
		RulesetCommandHelper.removeDefAction(acr, rulesetDescription);

		// -------------------------------------------------------
		// Exit method.
		// -------------------------------------------------------

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "removeDefaultAction");
	}

	/**
	 * Returns whatever RulesetCommandHelper.listRuleset makes of the fetched ruleset, which can be
	 * null if the lookup failed.
	 */
	public static List<String> listRuleset(Session session, ConfigService configService, String clusterName, String rulesetName) throws RulesetException {
		if (_logger.isLoggable(Level.FINER))
			_logger.entering(_className, "listRuleset", new Object[] { session, configService, clusterName, rulesetName });

		// -------------------------------------------------------
		// Verify the cluster specified by the name exists.
		// -------------------------------------------------------
		if (!ClusterCommandHelper.doesClusterExist(clusterName, session, configService)) {
			throw new RulesetException("ERROR_CLUSTER_NOT_FOUND", clusterName);
		}

		// -------------------------------------------------------
		// Fetch the RS
		// -------------------------------------------------------
		Ruleset acr = ClusterCommandHelper.getRuleset(rulesetName, clusterName, session);

		// -------------------------------------------------------
		// Exit method.
		// -------------------------------------------------------

		if (_logger.isLoggable(Level.FINER))
			_logger.exiting(_className, "listRuleset");

		// -------------------------------------------------------
		// get on with list
		// -------------------------------------------------------
		return RulesetCommandHelper.listRuleset(acr);
	}

}
