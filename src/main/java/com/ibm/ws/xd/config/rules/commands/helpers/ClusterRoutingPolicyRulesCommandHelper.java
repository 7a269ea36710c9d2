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
 * Command helper class that assists with cluster routing policy rules management.
 * 
 */
public class ClusterRoutingPolicyRulesCommandHelper extends RoutingPolicyRulesCommandHelper {

	// Constants
	private static final String RULES_TYPE  = "routing";
	/**
	 * Every method here derives the rules name from RULES_TYPE, the protocol and this scope, so
	 * all of them address the same rules document for a given cluster and protocol. Changing
	 * either constant would make rules created earlier unreachable through this class.
	 */
	private static final String RULES_SCOPE = "serverRequest";	
	
	// Logging
	protected static final String _className = "ClusterRoutingPolicyRulesCommandHelper";
	/**
	 * The logger is assigned once, in the static initializer below. All methods are static, so it
	 * is shared by every caller.
	 */
	protected static Logger _logger = null;
	static {
        _logger = Logger.getLogger(ClusterRoutingPolicyRulesCommandHelper.class.getName());
	}
                
    /**
     * Creates a cluster routing policy rules, starting with a default rule structure.
     *
     * @param session The current session.
     * @param configService The ConfigService object.
     * @param clusterName The name of the cluster for which this rules will be created.
     * @param protocol The protocol for which this rules is for.
     * @return The Rules object created.
     * @throws RulesException If any errors occurred during the rules creation.
     */
    public static Rules createRules(final Session session,
                                    final ConfigService configService,
                                    final String clusterName,
                                    final String protocol) throws RulesException {
        
        // FINER entry and exit tracing is guarded by isLoggable so that the argument array is only
        // built when tracing is on.
        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className, "createClusterRules", new Object[] { clusterName, protocol });
        
        // The cluster check runs before the protocol check, so an unknown cluster is reported even
        // when the protocol is also rejected. Both checks throw before the workspace is touched.
        if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
            throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
        }
        // Protocol validation is left to RulesCommandHelper.isProtocolValid. Only protocols that
        // pass it reach the name derivation and the SIP/HTTP branch below.
        if (!RulesCommandHelper.isProtocolValid(protocol)) {
            throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });            
        }
        
        // This stays null unless the try block completes; otherwise the method ends in the
        // RulesException below.
        Rules rules = null;
        
        try {        	   	
            // The workspace is fetched before the rules are built because the same workspace
            // receives the finished rules at the end of this block.
            WorkSpace workSpace = WorkspaceHelper.getWorkspace(session);
            
            // Create the new rules.
            rules = RulesCommandHelper.getRulesFactory().createRules();            
            // The name comes from the same three parts used by every other method in this class.
            // That is how later addRule, removeRule and listRules calls find this rules object
            // again.
            rules.setName(RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE));
            
            if (protocol.equals("SIP")) {
            	rules.setMatchAction("permit:WRR:module=*/*/*/*");
            }
            else if (protocol.equals("HTTP")) {
            	rules.setMatchAction("permit:WLOR:module=*/*/*/*");
            }
            
            // The rules object is complete at this point. Storing it into the workspace is the
            // last step.
            _logger.finest("Successfully created Rules.");            
            if (_logger.isLoggable(Level.FINER))
                _logger.exiting(_className, "createRules", rules);
            // Storing is the final step, so an exception here skips the return and the method
            // falls through to the RulesException below.
            ClusterRulesCommandHelper.addRulesToWorkSpace(clusterName, rules, workSpace);
            return rules;
        }
        catch (ConfigServiceException e) {
            _logger.finest("Exception caught: " + e.getClass().getName());
            _logger.finest("Exception encountered: " + e.getStackTrace());
        }
        catch (WorkSpaceException e) {
            _logger.finest("Exception caught: " + e.getClass().getName());
            _logger.finest("Exception encountered: " + e.getStackTrace());
        }
        catch (IOException e) {
            _logger.finest("Exception caught: " + e.getClass().getName());
            _logger.finest("Exception encountered: " + e.getStackTrace());
        }
        
        // This is reached only when one of the caught exceptions occurred.
        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "createRules", null);
        // The rules could not be created or stored.
        throw new RulesException("ERROR_SAVING_RULES", RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE));
    }    
    
    /**
     * Adds a rule with the specified expression and match action. The possible values for the routing match action
     * are provided through the matchAction type and optional following parameters depending on the type.
     * <ul>
     * <li>If the type is "permit", then the action is permit, 
     *      the second parameter specifies the routing type (i.e. "WLOR", "WRR", or "LOR")
     *      and the optional third parameter denotes the module policy string.</li>
     * <li>If the type is "reject", then the action is reject, 
     *      the second parameter specifies the response code for the rejection, 
     *      and optionally the third parameter denotes the response reason phrase.</li>
     * <li>If the type is "redirect", then the action is redirect, 
     *      the second parameter specifies the response code for the redirection, 
     *      the third parameter specifies the redirect URL, 
     *      and optionally the fourth parameter denotes the response reason phrase.</li>
     * </ul>                                
     * 
     * @param session The current session.
     * @param configService The ConfigService object.
     * @param clusterName The name of the cluster for which this rules will be created.
     * @param protocol The protocol for which this rules is for.
     * @param priority The priority for the rule to be added.
     * @param expression The expression for the rule to be added.
     * @param matchActionType The type of action this match action represents.
     * @param matchActionParam1 The first match action parameter.
     * @param matchActionParam2 The second match action parameter.
     * @param matchActionParam3 The third match action parameter.
     * @param matchActionParam4 The fourth match action parameter.
     * @param matchActionParam5 The fifth match action parameter.
     * @throws Exception
     */
    public static void addRule(final Session session,
                               final ConfigService configService,
                               final String clusterName,
                               final String protocol,
                               final int priority,
                               final String expression,
                               final String matchActionType,
                               final String matchActionParam1,
                               final String matchActionParam2,
                               final String matchActionParam3,
                               final String matchActionParam4,
                               final Integer matchActionParam5) throws Exception {
        
        // The primitive priority is boxed so it can go into the trace argument array.
        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className,
                             "addRule",
                             new Object[] { clusterName,
                                            protocol,
                                            new Integer(priority),
                                            expression,
                                            matchActionType,
                                            matchActionParam1,
                                            matchActionParam2,
                                            matchActionParam3,
                                            matchActionParam4,
                                            matchActionParam5 });
        
        // These are the same precondition checks as in createRules: the cluster must exist and the
        // protocol must pass isProtocolValid, otherwise a RulesException is thrown before any
        // lookup.
        if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
            throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
        }
        if (!RulesCommandHelper.isProtocolValid(protocol)) {
            throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });            
        }
        
        // The rules name is derived rather than passed in, so the rule always goes into this
        // cluster's routing rules for the given protocol.
        String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);        

        // Create the match action.
        String matchAction = ClusterRoutingPolicyRulesCommandHelper.getMatchAction(protocol,
                                                                                   matchActionType,
                                                                                   matchActionParam1,
                                                                                   matchActionParam2,
                                                                                   matchActionParam3,
                                                                                   matchActionParam4,
                                                                                   matchActionParam5);
        
        // Add the rule to the rules
        Rules rules = ClusterRulesCommandHelper.getRules(rulesName, clusterName, session);        
        // ClusterRulesCommandHelper.getRules returns null when the workspace lookup fails, and
        // that null is handed on as is. The match action string has already been built from the
        // action type and parameters at this point.
        RulesCommandHelper.addRule(rules, rulesName, priority, expression, matchAction, protocol);
        
        // The exit trace is written only after a successful add. Any exception from the steps
        // above propagates without it.
        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "addRule");
    }
    
    /**
     * Removes an existing rule. The rule is identified by the rule name.
     * 
     * @param session The current session.
     * @param configService The ConfigService object.
     * @param clusterName The name of the cluster associated with the rules to remove this rule from.
     * @param protocol The protocol for which this rule will be removed from. 
     * @param ruleName The name of the rule to remove.
     * @throws RulesException If any errors occurred during the rule removal.
     */
    public static void removeRule(final Session session,
                                  final ConfigService configService,
                                  final String clusterName,
                                  final String protocol,                                      
                                  final String ruleName) throws RulesException {

        // Only the cluster and protocol are traced on entry; the rule name is not included.
        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className, "removeRule", new Object[] { clusterName, protocol });

        // Precondition checks come first, so an unknown cluster or rejected protocol throws before
        // any rules are looked up.
        if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
            throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
        }
        if (!RulesCommandHelper.isProtocolValid(protocol)) {
            throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });            
        }
        
        // Remove the rule from the rules.
        String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);                                           
        // The rule is identified by its name here. The lookup result is passed straight through,
        // including a null result from a failed workspace lookup.
        RulesCommandHelper.removeRule(ClusterRulesCommandHelper.getRules(rulesName, clusterName, session),
                                      rulesName,
                                      ruleName);

        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "removeRule");
    }
    
    /**
     * Changes an existing rule's priority. The rule is identified by the rule name.
     * 
     * @param session The current session.
     * @param configService The ConfigService object.
     * @param clusterName The name of the cluster associated with the rules to manage.
     * @param protocol The protocol that this rule applies to.
     * @param newPriority The new priority for this rule.
     * @param ruleName The name of the rule whose priority will be changed.
     * @throws RulesException If any errors occurred during the update.
     */
    public static void changeRulePriority(final Session session,
                                          final ConfigService configService,
                                          final String clusterName,
                                          final String protocol,                                      
                                          final int newPriority,
                                          final String ruleName) throws RulesException {

        // Unlike the methods above, this trace includes the session and config service objects.
        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className,
                             "changeRulePriority",
                             new Object[] { session, configService, clusterName, protocol, new Integer(newPriority), ruleName });

        // The cluster must exist before the priority change is attempted, otherwise a
        // RulesException is thrown.
        if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
            throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
        }
        if (!RulesCommandHelper.isProtocolValid(protocol)) {
            // The second message argument here is the literal "cluster", while the other methods
            // pass RULES_SCOPE.
            throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, "cluster" });            
        }

        String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);                                           
        // The rule is located by name and given the new priority. The rules object may be null if
        // the workspace lookup failed.
        RulesCommandHelper.changeRulePriority(ClusterRulesCommandHelper.getRules(rulesName, clusterName, session),
                                              newPriority,
                                              ruleName);
        
        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "changeRulePriority");
    }

    /**
     * Changes an existing rule's expression. The rule is identified by the rule's priority.
     * 
     * @param session The current session.
     * @param configService The ConfigService object.
     * @param clusterName The name of the cluster associated with the rules to manage.
     * @param protocol The protocol that this rule applies to.
     * @param ruleToChangePriority The priority of the rule whose expression will be changed.
     * @param newExpression The new expression for this rule.
     * @throws Exception
     */
    public static void changeRuleExpression(final Session session,
                                            final ConfigService configService,
                                            final String clusterName,
                                            final String protocol,                                            
                                            final int ruleToChangePriority,
                                            final String newExpression) throws Exception {

        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className,
                             "changeRuleExpression",
                             new Object[] { session, configService, clusterName, protocol, new Integer(ruleToChangePriority), newExpression });

        // The same cluster and protocol preconditions apply as in the other methods.
        if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
            throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
        }
        if (!RulesCommandHelper.isProtocolValid(protocol)) {
            throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });            
        }

        String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);                                           
        // The rules object may be null if the workspace lookup failed.
        Rules rules = ClusterRulesCommandHelper.getRules(rulesName, clusterName, session);
        // The rule is identified by its current priority, not its name. The protocol is passed
        // along with the new expression.
        RulesCommandHelper.changeRuleExpression(rules, ruleToChangePriority, newExpression, protocol);
        
        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "changeRuleExpression");
    }

    /**
     * Changes an existing rule's match action. The rule is identified by the rule's priority.
     * The possible values for the routing match action
     * are provided through the matchActionType and optional following parameters depending on the type.
     * <ul>
     * <li>If the type is "permit", then the action is permit, 
     *      the second parameter specifies the routing type (i.e. "WLOR", "WRR", or "LOR")
     *      and the optional third parameter denotes the module policy string.</li>
     * <li>If the type is "reject", then the action is reject, 
     *      the second parameter specifies the response code for the rejection, 
     *      and optionally the third parameter denotes the response reason phrase.</li>
     * <li>If the type is "redirect", then the action is redirect, 
     *      the second parameter specifies the response code for the redirection, 
     *      the third parameter specifies the redirect URL, 
     *      and optionally the fourth parameter denotes the response reason phrase.</li>
     * </ul>                                
     * 
     * @param session The current session.
     * @param configService The ConfigService object.
     * @param clusterName The name of the cluster associated with the rules to manage.
     * @param protocol The protocol that this rule applies to.
     * @param ruleToChangePriority The priority of the rule whose match action will be changed.
     * @param newMatchActionType The new type of action this match action represents.
     * @param newMatchActionParam1 The first new match action parameter.
     * @param newMatchActionParam2 The second new match action parameter.
     * @param newMatchActionParam3 The third new match action parameter.
     * @param newMatchActionParam4 The fourth new match action parameter.
     * @param newMatchActionParam5 The fifth new match action parameter.
     * @throws RulesException If any errors occurred during the update.
     */
    public static void changeRuleMatchAction(final Session session,
                                             final ConfigService configService,
                                             final String clusterName,
                                             final String protocol,                                            
                                             final int ruleToChangePriority,
                                             final String newMatchActionType,
                                             final String newMatchActionParam1,
                                             final String newMatchActionParam2,
                                             final String newMatchActionParam3,
                                             final String newMatchActionParam4,
                                             final Integer newMatchActionParam5) throws RulesException {

        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className,
                             "changeRuleMatchAction",
                             new Object[] { session,
                                            configService,
                                            clusterName,
                                            protocol,
                                            new Integer(ruleToChangePriority),
                                            newMatchActionType,
                                            newMatchActionParam1,
                                            newMatchActionParam2,
                                            newMatchActionParam3,
                                            newMatchActionParam4,
                                            newMatchActionParam5 });

        // The same cluster and protocol preconditions apply before the match action is built.
        if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
            throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
        }
        if (!RulesCommandHelper.isProtocolValid(protocol)) {
            throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });            
        }

        String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);                                           
        // The rules object may be null if the workspace lookup failed.
        Rules rules = ClusterRulesCommandHelper.getRules(rulesName, clusterName, session);        
        // The match action string is built from the type and parameters only after the rules
        // lookup. The target rule is identified by its priority.
        RulesCommandHelper.changeRuleMatchAction(rules,
                                                 ruleToChangePriority,
                                                 getMatchAction(protocol,
                                                                newMatchActionType,
                                                                newMatchActionParam1,
                                                                newMatchActionParam2,
                                                                newMatchActionParam3,
                                                                newMatchActionParam4,
                                                                newMatchActionParam5));
        
        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "changeRuleMatchAction");
    }

    /**
     * Changes the rules' default match action. 
     * The possible values for the routing match action are provided through the matchActionType 
     * and optional following parameters depending on the type.
     * <ul>
     * <li>If the type is "permit", then the action is permit, 
     *      the second parameter specifies the routing type (i.e. "WLOR", "WRR", or "LOR")
     *      and the optional third parameter denotes the module policy string.</li>
     * <li>If the type is "reject", then the action is reject, 
     *      the second parameter specifies the response code for the rejection, 
     *      and optionally the third parameter denotes the response reason phrase.</li>
     * <li>If the type is "redirect", then the action is redirect, 
     *      the second parameter specifies the response code for the redirection, 
     *      the third parameter specifies the redirect URL, 
     *      and optionally the fourth parameter denotes the response reason phrase.</li>
     * </ul>
     *                                
     * 
     * @param session The current session.
     * @param configService The ConfigService object.
     * @param clusterName The name of the cluster associated with the rules to manage.
     * @param protocol The protocol for which this rules is for; only "SIP" is accepted.
     * @param newMatchActionType The type of action this match action represents.
     * @param newMatchActionParam1 The first match action parameter.
     * @param newMatchActionParam2 The second match action parameter.
     * @param newMatchActionParam3 The third match action parameter.
     * @param newMatchActionParam4 The fourth match action parameter.
     * @param newMatchActionParam5 The fifth match action parameter.
     * @throws RulesException If any errors occurred during the update.
     */
    public static void changeDefaultRulesMatchAction(final Session session,
                                                     final ConfigService configService,
                                                     final String clusterName,
                                                     final String protocol,                                                     
                                                     final String newMatchActionType,
                                                     final String newMatchActionParam1,
                                                     final String newMatchActionParam2,
                                                     final String newMatchActionParam3,
                                                     final String newMatchActionParam4,
                                                     final Integer newMatchActionParam5) throws RulesException {

        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className,
                             "changeDefaultRulesMatchAction",
                             new Object[] { session,
                                            configService,
                                            clusterName,
                                            protocol,
                                            newMatchActionType,
                                            newMatchActionParam1,
                                            newMatchActionParam2,
                                            newMatchActionParam3,
                                            newMatchActionParam4,
                                            newMatchActionParam5 });

        // The cluster check still runs first, so an unknown cluster is reported before the
        // protocol restriction.
        if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
            throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
        }
        // Only SIP is accepted here, stricter than isProtocolValid elsewhere. HTTP default actions
        // cannot be changed through this method, and a null protocol throws NullPointerException
        // at this line.
        if (!protocol.equals("SIP")) {
            throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });            
        }
        
        // The rules name is derived from the SIP protocol, since no other protocol gets past the
        // check above.
        String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);                                           
        Rules rules = ClusterRulesCommandHelper.getRules(rulesName, clusterName, session);
        // The default action is replaced with a string built by getMatchAction from the type and
        // up to five parameters.
        RulesCommandHelper.changeDefaultRulesMatchAction(rules,
                                                         getMatchAction(protocol,
                                                                        newMatchActionType,
                                                                        newMatchActionParam1,
                                                                        newMatchActionParam2,
                                                                        newMatchActionParam3,
                                                                        newMatchActionParam4,
                                                                        newMatchActionParam5));
        
        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "changeDefaultRulesMatchAction");        
    }
    
    /**
     * Lists all the rules currently contained in the rules.
     * 
     * @param session The current session.
     * @param configService The ConfigService object.
     * @param clusterName The name of the cluster whose rules to list the rules from.
     * @param protocol The protocol that this rule applies to.
     * @return The list of rule strings.
     * @throws RulesException If any errors occurred during the listing.
     */
    public static List<String> listRules(final Session session,
                                         final ConfigService configService,
                                         final String clusterName,
                                         final String protocol) throws RulesException {

        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className, "listRules", new Object[] { session, configService, clusterName, protocol });

        // The cluster must exist and the protocol must pass isProtocolValid before any rules are
        // listed.
        if (!ClusterRulesCommandHelper.doesClusterExist(clusterName, session, configService)) {
            throw new RulesException("ERROR_CLUSTER_FOUND", clusterName);
        }
        if (!RulesCommandHelper.isProtocolValid(protocol)) {
            throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] { protocol, RULES_SCOPE });            
        }
        
        String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocol, RULES_SCOPE);                                           
        // The rules object may be null if the workspace lookup failed.
        Rules rules = ClusterRulesCommandHelper.getRules(rulesName, clusterName, session);
        
        // The exit trace is written before the listing itself runs, so it does not show the
        // returned list.
        if (_logger.isLoggable(Level.FINER))
            _logger.exiting(_className, "listRules");

        // Formatting the rules into strings is left entirely to RulesCommandHelper.listRules.
        return RulesCommandHelper.listRules(rules);
    }
    
}
