/*
 * Creates and edits the routing rule set of an on-demand router, identified by a name and a scope,
 * with one Rules object for each protocol. Each public method checks that the router exists and
 * that the protocol is accepted. It then builds the rules name from the fixed type and scope
 * constants plus the protocol and fetches the stored Rules for that router. Where a routing target
 * is given, the separate routing arguments are combined into one match-action string by the
 * inherited getMatchAction, and the edit itself is done by RulesCommandHelper. createRules stores
 * the Rules in the session's workspace, and the other methods depend on finding it there.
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
 * Static helper: every method is static and keeps no state apart from the logger shared by all
 * calls.
 */
public class ODRRoutingPolicyRulesCommandHelper extends RoutingPolicyRulesCommandHelper {
	
	/**
	 * Paired with RULES_SCOPE and the protocol to build the rules name. Each method derives it in
	 * the same order, so they all find the Rules that createRules stored.
	 */
	private static final String RULES_TYPE = "routing";
	private static final String RULES_SCOPE = "serverRequest";

	protected static final String _className = ODRRoutingPolicyRulesCommandHelper.class.getSimpleName();
	/**
	 * Set once in the static block. All traces are guarded by isLoggable so that no argument
	 * arrays are built when FINER is off.
	 */
	protected static Logger _logger = null;
	static {
		_logger = Logger.getLogger(ODRRoutingPolicyRulesCommandHelper.class.getName());
	}
	
	/**
	 * Method to create a new Rules for the given odrName, odrScope
	 * and protocol.
	 */
	
	public static Rules createRules(Session session, ConfigService configService,
									String odrName, String odrScope, String protocol)
		throws RulesException {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "createRules", new Object[] { odrName, odrScope, protocol });
		}

		// A router is identified by both its name and its scope. Both go into the error, so the
		// same name under a different scope counts as not found.
		if (!ODRRulesCommandHelper.doesODRExist(odrName, odrScope, session, configService)) {
			throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] { odrName, odrScope });
		}

		// Checked before the workspace is touched, so a rejected protocol never creates a Rules.
		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}

		Rules rules = null;
		try {
			// The session's workspace receives the new Rules, so the change stays in that session
			// until it is saved elsewhere.
			WorkSpace ws = WorkspaceHelper.getWorkspace(session);
			rules = RulesCommandHelper.getRulesFactory().createRules();
			// Set name
			rules.setName(RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE));

			// Set the protocol's default match action
			if (protocol.equals("SIP")) {
				rules.setMatchAction("permit:WRR:module=*/*/*/*");
			} else if (protocol.equals("HTTP")) {
				rules.setMatchAction("permit:WLOR:module=*/*/*/*");
			}
			
			
			_logger.finest("Successfully created Rules.");

			if (_logger.isLoggable(Level.FINER)) {
				_logger.exiting(_className, "createRules", rules);
			}

			// Storing happens after the exiting trace. A failure here is logged after that trace
			// and then turned into the RulesException below.
			ODRRulesCommandHelper.addRulesToWorkSpace(odrName, odrScope, rules, ws);

			return rules;

		} catch (ConfigServiceException cse) {
			// The three catch blocks only log at FINEST. Execution then leaves the try statement
			// and reaches the ERROR_SAVING_RULES exception, so callers never receive a null Rules.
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
	 * Method to add a new rule to the rules for a given odrName and protocol
	 */
	
	public static void addRule(Session session, ConfigService configService,
							   String odrName, String odrScope, String protocol, int priority, String expression,
							   String routingType, String match_odrExpression, String odrOrdering, String odrName2, String odrScope2,
							   Integer odrPercent) throws Exception {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "addRule",
							 new Object[] { odrName, odrScope, protocol, priority, expression, routingType, match_odrExpression,
											odrOrdering, odrName2, odrScope2, odrPercent });
		}

		if (!ODRRulesCommandHelper.doesODRExist(odrName, odrScope, session, configService)) {
			throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] { odrName, odrScope });
		}

		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}

		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		// Fetches the stored Rules for this router by the derived name, name and scope, within the
		// session.
		Rules rules = ODRRulesCommandHelper.getRules(rulesName, odrName, odrScope, session);

		// Builds a single match-action string from the routing type, expression, ordering, second
		// router name and scope, and percentage, using the inherited getMatchAction. Unlike the
		// cluster helper, no existence check is made on these targets here.
		String MatchAction = getMatchAction(
			protocol, routingType, match_odrExpression, odrOrdering, odrName2, odrScope2, odrPercent);

		// The built string is stored as the rule's match action. The protocol is passed for the
		// expression handling in RulesCommandHelper.
		RulesCommandHelper.addRule(rules, rulesName, priority, expression, MatchAction, protocol);

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "addRule");
		}
	}

	/**
	 * Method to remove a rule from the given odrName and protocol
	 */
	
	public static void removeRule(Session session, ConfigService configService, String odrName, String odrScope,
								  String protocol, String priority)
		throws RulesException {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "removeRule", new Object[] { odrName, odrScope, protocol });
		}

		if (!ODRRulesCommandHelper.doesODRExist(odrName, odrScope, session, configService)) {
			throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] { odrName, odrScope });
		}

		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}

		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		// Unlike the other edit methods, the priority here is a String and is forwarded unchanged
		// to RulesCommandHelper.removeRule.
		Rules rules = ODRRulesCommandHelper.getRules(rulesName, odrName, odrScope, session);
		RulesCommandHelper.removeRule(rules, rulesName, priority);


		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "removeRule");
		}
	}

	
	/**
	 * Method to change the priority of a given rule for the given odrName and protocol
	 */
	
	public static void changeRulePriority(Session session, ConfigService configService,
										  String odrName, String odrScope, String protocol, int oldPriority, String newPriority)
		throws RulesException {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "changeRulePriority",
							 new Object[] { session, configService, odrName, odrScope, protocol, oldPriority, newPriority });
		}

		if (!ODRRulesCommandHelper.doesODRExist(odrName, odrScope, session, configService)) {
			throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] { odrName, odrScope });
		}

		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}
		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		Rules rules = ODRRulesCommandHelper.getRules(rulesName, odrName, odrScope, session);

		// The existing rule is found by its int priority. The new priority stays a String and is
		// interpreted by RulesCommandHelper.
		RulesCommandHelper.changeRulePriority(rules, oldPriority, newPriority);



		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "changeRulePriority");
		}
	}

	
	/**
	 * Method to change the expression of a given rule for the given odrName and protocol
	 */
	
	public static void changeRuleExpression(Session session, ConfigService configService,
											String odrName, String odrScope, String protocol, int priority, String newExpression)
		throws Exception {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "changeRuleExpression",
							 new Object[] { session, configService, odrName, odrScope, protocol, priority, newExpression });
		}

		if (!ODRRulesCommandHelper.doesODRExist(odrName, odrScope, session, configService)) {
			throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] { odrName, odrScope });
		}

		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}

		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		Rules rules = ODRRulesCommandHelper.getRules(rulesName, odrName, odrScope, session);


		// The protocol is forwarded so that the new expression is handled as it is in addRule.
		RulesCommandHelper.changeRuleExpression(rules, priority, newExpression, protocol);


		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "changeRuleExpression");
		}
	}
	
	
	/**
	 * Method to change the match action of a given rule for the given odrName and protocol
	 */
	
	public static void changeRuleMatchAction(Session session, ConfigService configService,
			String odrName, String odrScope, String protocol,
			int priority, String routingType, String match_odrExpression, String odrOrdering, 
			String odrName2, String odrScope2, Integer odrPercent)
			throws RulesException {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "changeRuleMatchAction",
					new Object[] { session, configService, odrName, odrScope, protocol, priority,
					routingType, match_odrExpression,
					odrOrdering, odrName2, odrPercent });
		}

		if (!ODRRulesCommandHelper.doesODRExist(odrName, odrScope, session, configService)) {
			throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] { odrName, odrScope });
		}

		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}


		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		Rules rules = ODRRulesCommandHelper.getRules(rulesName, odrName, odrScope, session);

		// The target arguments are rebuilt into a string by the same getMatchAction used in
		// addRule, so the same arguments give an action in the same form whether the rule is new
		// or edited.
		String MatchAction = getMatchAction(
				protocol, routingType, match_odrExpression,
				odrOrdering, odrName2, odrScope2, odrPercent);
		// Only the action of the rule at this priority is replaced. Its expression and priority
		// are left as they were.
		RulesCommandHelper.changeRuleMatchAction (rules, priority, MatchAction);


		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "changeRuleMatchAction");
		}
	}

	
	/**
	 * Method to change the match action of the default rule for the given odrName and protocol
	 */
	
	public static void changeDefaultRulesMatchAction(Session session, ConfigService configService,
			String odrName, String odrScope, String protocol,
			String routingType, String match_odrExpression, String odrOrdering, 
			String odrName2, String odrScope2, Integer odrPercent)
			throws RulesException {
		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "changeDefaultRulesMatchAction", new Object[] { session, configService, odrName, odrScope, protocol,
				routingType, match_odrExpression, odrOrdering, odrName2, odrScope2, odrPercent });
		}

		if (!ODRRulesCommandHelper.doesODRExist(odrName, odrScope, session, configService)) {
			throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] { odrName, odrScope });
		}

		// Only the exact string "SIP" passes. HTTP, which createRules supports, is rejected here,
		// and a null protocol throws NullPointerException.
		if (!protocol.equals("SIP")) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}

		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		Rules rules = ODRRulesCommandHelper.getRules(rulesName, odrName, odrScope, session);
		
		String MatchAction = getMatchAction(
				protocol, routingType, match_odrExpression,
				odrOrdering, odrName2, odrScope2, odrPercent);
		
		
		// Replaces the Rules-level default action that createRules first set to the SIP default,
		// not the action of a single rule.
		RulesCommandHelper.changeDefaultRulesMatchAction(rules, MatchAction);

		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "changeDefaultRulesMatchAction");
		}
	}

	
	/**
	 * Method to list all rules for the given odrName and protocol
	 */
	
	public static List<String> listRules(Session session, ConfigService configService,
										 String odrName, String odrScope, String protocol)
		throws RulesException {

		if (_logger.isLoggable(Level.FINER)) {
			_logger.entering(_className, "listRules",
							 new Object[] { session, configService, odrName, odrScope, protocol });
		}

		if (!ODRRulesCommandHelper.doesODRExist(odrName, odrScope, session, configService)) {
			throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] { odrName, odrScope });
		}

		if (!RulesCommandHelper.isProtocolValid(protocol)) {
			throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });
		}

		String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);
		Rules rules = ODRRulesCommandHelper.getRules(rulesName, odrName, odrScope, session);

		// The exit is traced before the list is produced, so an exception from listRules follows a
		// logged exit.
		if (_logger.isLoggable(Level.FINER)) {
			_logger.exiting(_className, "listRules");
		}
		// The list is returned as RulesCommandHelper.listRules produces it, with no further
		// sorting or filtering.
		return RulesCommandHelper.listRules(rules);
	}
}
