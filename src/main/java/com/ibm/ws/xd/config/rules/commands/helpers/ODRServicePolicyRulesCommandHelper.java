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
 * Helper methods for accessing service policy rules.
 */
public class ODRServicePolicyRulesCommandHelper extends ServicePolicyRulesCommandHelper

{

   /**
    * RULES_TYPE and RULES_SCOPE together with the protocol form the rules name, so every method
    * here addresses the same Rules object for a given protocol.
    */
   private static final String RULES_TYPE = "service";
   private static final String RULES_SCOPE = "serverRequest";

   /**
    * The class name
    */
   protected final static String _className = "ODRServicePolicyRulesCommandHelper";

   /**
    * The Java Logging Utility Logger
    */
   protected static Logger _logger = null;

   static
   {
      _logger = Logger.getLogger(ODRServicePolicyRulesCommandHelper.class.getName());
   }

   /**
    * Creates a service Rules object that includes the default rule. The on
    * demand router must exist prior to the invocation of this method.
    * 
    * @param session a valid session instance
    * @param configService The config service.
    * @param serverName String the server name.
    * @param nodeName String the node name.
    * @param protocolVal String the protocol.
    * @return Rules the object created.
    * @throws RulesException 
    */
   public static Rules createRules(Session session, ConfigService configService, String serverName, String nodeName, String protocolVal) throws RulesException {

      // The session and configService are left out of the entry trace here, unlike most other
      // methods.
      if (_logger.isLoggable(Level.FINER)) {
         _logger.entering(_className, "createRules", new Object[] {serverName, nodeName, protocolVal});
      }

      // The ODR check runs before any workspace access, so a missing server is reported as
      // ERROR_ODR_NOT_FOUND rather than as a null result.
      if (!ODRRulesCommandHelper.doesODRExist(serverName, nodeName, session, configService))
         throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] {serverName, nodeName});

      // Protocol validation comes second; the error message also carries RULES_SCOPE.
      if (!RulesCommandHelper.isProtocolValid(protocolVal))
         throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] {protocolVal, RULES_SCOPE});

      Rules rulesToAdd = null;
      try {
         //First get the workspace.
         WorkSpace workspace = WorkspaceHelper.getWorkspace(session);
         //Create the Rules object.

         rulesToAdd = RulesCommandHelper.getRulesFactory().createRules();
         // The name is derived, not passed in, so later lookups by addRule and the others find
         // this object only if they derive it the same way.
         rulesToAdd.setName(RulesCommandHelper.getRulesName(RULES_TYPE, protocolVal, RULES_SCOPE));
         // New rules start with "Default_TC" as the action taken when no rule matches.
         rulesToAdd.setMatchAction("Default_TC");
         _logger.finest("Successfully created Rules.");
         if (_logger.isLoggable(Level.FINER)) {
            // The exit trace is written before the add, so it appears even if adding then fails
            // and RulesException is thrown.
            _logger.exiting(_className, "createRules", rulesToAdd);
         }

         //Add the Rules object to the workspace.
         ODRRulesCommandHelper.addRulesToWorkSpace(serverName, nodeName, rulesToAdd, workspace);
         return rulesToAdd;

      }
      catch (ConfigServiceException configEx) {
         _logger.finest("Exception caught: " + configEx.getClass().getName());
         _logger.finest("Exception encountered: " + configEx.getStackTrace());
      }
      catch (WorkSpaceException workspaceEx) {
         _logger.finest("Exception caught: " + workspaceEx.getClass().getName());
         _logger.finest("Exception encountered: " + workspaceEx.getStackTrace());
      }
      catch (IOException ioEx) {
         _logger.finest("Exception caught: " + ioEx.getClass().getName());
         _logger.finest("Exception encountered: " + ioEx.getStackTrace());
      }

      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "createRules", null);
      }
      throw new RulesException("ERROR_SAVING_RULES", RulesCommandHelper.getRulesName(RULES_TYPE, protocolVal, RULES_SCOPE));
   }

   /**
    * Adds the specified rule at the specified priority level.
    * @param session session the session
    * @param configService ConfigService the configService      
    * @param serverName String the server name
    * @param nodeName String the node name
    * @param protocolVal String the protocol value
    * @param priority int the priority of the rule
    * @param ruleExp String the rule expression
    * @param matchActionVal String the rule action
    * @throws Exception
    */
   public static void addRule(Session session, ConfigService configService, String serverName, String nodeName, String protocolVal, int priority, String ruleExp, String matchActionVal) throws Exception {

      if (_logger.isLoggable(Level.FINER)) {
         _logger.entering(_className, "addRule", new Object[] {
                                                               serverName, nodeName, protocolVal,
                                                               new Integer(priority),
                                                               ruleExp,
                                                               matchActionVal});
      }

      if (!ODRRulesCommandHelper.doesODRExist(serverName, nodeName, session, configService))
         throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] {serverName, nodeName});

      if (!RulesCommandHelper.isProtocolValid(protocolVal))
         throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] {protocolVal, RULES_SCOPE});

      //Ensure the matchActionVal is a valid transaction class.
      if (!doesTransactionClassExist(matchActionVal, session, configService))
         throw new RulesException("ERROR_TC_INVALID", new String[] {matchActionVal});

      String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocolVal, RULES_SCOPE);
      // getRules returns null when the rules cannot be read; that null is passed straight on to
      // RulesCommandHelper.
      Rules rules = ODRRulesCommandHelper.getRules(rulesName, serverName, nodeName, session);
      // The protocol is passed along so the expression can be handled per protocol.
      RulesCommandHelper.addRule(rules, rulesName, priority, ruleExp, matchActionVal, protocolVal);
      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "addRule");
      }
   }

   /**
    * Removes the rule that has the given ruleExp expression.
    * 
    * @param session a valid session
    * @param configService The config service.
    * @param serverName String the server
    * @param nodeName String the node.
    * @param protocolVal String the protocol.
    * @param ruleExp String the rule expression
    */
   public static void removeRule(Session session, ConfigService configService, String serverName, String nodeName, String protocolVal, String ruleExp) throws RulesException {

      if (_logger.isLoggable(Level.FINER)) {
         // Only the server, node and protocol are traced on entry; the rule expression is not.
         _logger.entering(_className, "removeRule", new Object[] {serverName, nodeName, protocolVal});
      }

      if (!ODRRulesCommandHelper.doesODRExist(serverName, nodeName, session, configService))
         throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] {serverName, nodeName});

      if (!RulesCommandHelper.isProtocolValid(protocolVal))
         throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] {protocolVal, RULES_SCOPE});

      String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocolVal, RULES_SCOPE);
      // Like the other editors, this looks up the rules by the derived name and may pass on a null
      // Rules object.
      Rules rules = ODRRulesCommandHelper.getRules(rulesName, serverName, nodeName, session);
      // The rule to remove is identified by its expression, not by its priority.
      RulesCommandHelper.removeRule(rules, rulesName, ruleExp);

      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "removeRule");
      }

   }

   /**
    * Change the priority of the rule with the given ruleExpression
    * 
    * @param session a valid session
    * @param configService The config service.
    * @param serverName String the server name
    * @param nodeName String the node name
    * @param protocolVal String the protocol value
    * @param priority  int the priority
    * @param ruleExpression String the rule expression
    * @return void
    */
   public static void changeRulePriority(Session session, ConfigService configService, String serverName, String nodeName, String protocolVal, int priority, String ruleExpression) throws RulesException {

      if (_logger.isLoggable(Level.FINER)) {
         _logger.entering(_className, "changeRulePriority", new Object[] {
                                                                         session, configService, serverName, nodeName,
                                                                         protocolVal, new Integer(priority), ruleExpression});
      }

      if (!ODRRulesCommandHelper.doesODRExist(serverName, nodeName, session, configService))
         throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] {serverName, nodeName});

      if (!RulesCommandHelper.isProtocolValid(protocolVal))
         throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] {protocolVal, RULES_SCOPE});

      String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocolVal, RULES_SCOPE);
      Rules rules = ODRRulesCommandHelper.getRules(rulesName, serverName, nodeName, session);
      // Identifies the rule by its expression and moves it to the given priority.
      RulesCommandHelper.changeRulePriority(rules, priority, ruleExpression);
      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "changeRulePriority");
      }
   }

   /**
    * Change the expression of the rule
    * 
    * @param session session the session
    * @param configService The config service.
    * @param serverName String the server name
    * @param nodeName String the node name
    * @param protocolVal String the protocol value
    * @param priority int the priority of the rule
    * @param ruleExp String the rule expression
    * @throws Exception
    */
   public static void changeRuleExpression(Session session, ConfigService configService, String serverName, String nodeName, String protocolVal, int priority, String ruleExp) throws Exception {

      if (_logger.isLoggable(Level.FINER)) {
         _logger.entering(_className, "changeRuleExpression", new Object[] {
                                                                           session, configService, serverName, nodeName,
                                                                           protocolVal, new Integer(priority), ruleExp});
      }

      if (!ODRRulesCommandHelper.doesODRExist(serverName, nodeName, session, configService))
         throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] {serverName, nodeName});

      if (!RulesCommandHelper.isProtocolValid(protocolVal))
         throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] {protocolVal, RULES_SCOPE});

      String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocolVal, RULES_SCOPE);
      Rules rules = ODRRulesCommandHelper.getRules(rulesName, serverName, nodeName, session);
      // Here the priority identifies the rule and the expression is the new value, the reverse of
      // changeRulePriority.
      RulesCommandHelper.changeRuleExpression(rules, priority, ruleExp, protocolVal);

      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "changeRuleExpression");
      }
   }

   /**
    * Change the rule action. The new action is validated to ensure it is a proper
    * transaction class.
    * @param session a valid session
    * @param configService The config service.
    * @param serverName String the server name
    * @param nodeName String the node
    * @param protocolVal the protocol
    * @param priority int the rule priority.
    * @param actionVal String the new action
    */
   public static void changeRuleMatchAction(Session session, ConfigService configService, String serverName, String nodeName, String protocolVal, int priority, String actionVal) throws RulesException {

      if (_logger.isLoggable(Level.FINER)) {
         _logger.entering(_className, "changeRuleMatchAction", new Object[] {
                                                                            session, configService, serverName, nodeName,
                                                                            protocolVal, new Integer(priority), actionVal});
      }

      if (!ODRRulesCommandHelper.doesODRExist(serverName, nodeName, session, configService))
         throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] {serverName, nodeName});

      if (!RulesCommandHelper.isProtocolValid(protocolVal))
         throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] {protocolVal, RULES_SCOPE});

      //Ensure the actionVal is a valid transaction class.
      if (!doesTransactionClassExist(actionVal, session, configService))
         throw new RulesException("ERROR_TC_INVALID", new String[] {actionVal});

      String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocolVal, RULES_SCOPE);
      Rules rules = ODRRulesCommandHelper.getRules(rulesName, serverName, nodeName, session);
      // The priority selects which rule gets the new action.
      RulesCommandHelper.changeRuleMatchAction(rules, priority, actionVal);
      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "changeRuleMatchAction");
      }

   }

   /**
    * Change the default action.
    * 
    * @param session a valid session
    * @param configService The config service.
    * @param serverName String the serverName.
    * @param nodeName String the node.
    * @param protocolVal String the protocol.
    * @param actionVal String the action to use as the new default action.
    */

   public static void changeDefaultRulesMatchAction(Session session, ConfigService configService, String serverName, String nodeName, String protocolVal, String actionVal) throws RulesException {
      if (_logger.isLoggable(Level.FINER)) {
         _logger.entering(_className, "changeDefaultRulesMatchAction", new Object[] {
                                                                                    session, configService, serverName, nodeName,
                                                                                    protocolVal, actionVal});
      }
      if (!ODRRulesCommandHelper.doesODRExist(serverName, nodeName, session, configService))
         throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] {serverName, nodeName});

      //Make sure the protocol is SIP
      if (!protocolVal.equals("SIP"))
         throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] {protocolVal, RULES_SCOPE});

      //Ensure the actionVal is a valid transaction class.
      if (!doesTransactionClassExist(actionVal, session, configService))
         throw new RulesException("ERROR_TC_INVALID", new String[] {actionVal});

      String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocolVal, RULES_SCOPE);
      Rules rules = ODRRulesCommandHelper.getRules(rulesName, serverName, nodeName, session);
      // Replaces the action used when no rule matches, which createRules set to "Default_TC".
      RulesCommandHelper.changeDefaultRulesMatchAction(rules, actionVal);
      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "changeDefaultRulesMatchAction");
      }
   }

   /**
    * Generates a list of rules.
    * 
    * @param session a valid session
    * @param configService The config service.
    * @param serverName String the server name
    * @param nodeName String the node name
    * @param protocolVal String the protocol
    * @return List a list of the rules
    */

   public static List<String> listRules(Session session, ConfigService configService, String serverName, String nodeName, String protocolVal) throws RulesException {
      if (_logger.isLoggable(Level.FINER)) {
         _logger.entering(_className, "listRules", new Object[] {session, configService, serverName, nodeName, protocolVal});
      }
      
      if (!ODRRulesCommandHelper.doesODRExist(serverName, nodeName, session, configService))
         throw new RulesException("ERROR_ODR_NOT_FOUND", new String[] {serverName, nodeName});

      if (!RulesCommandHelper.isProtocolValid(protocolVal))
         throw new RulesException("ERROR_PROTOCOL_INVALID", new String[] {protocolVal, RULES_SCOPE});

      String rulesName = RulesCommandHelper.getRulesName(RULES_TYPE, protocolVal, RULES_SCOPE);
      Rules rules = ODRRulesCommandHelper.getRules(rulesName, serverName, nodeName, session);
      List<String> rulesToReturn = null;

      // The exit trace is written before the list is built, so it does not record the result.
      if (_logger.isLoggable(Level.FINER)) {
         _logger.exiting(_className, "listRules");
      }
      // Receives whatever getRules returned, including null when the rules could not be read.
      rulesToReturn = RulesCommandHelper.listRules(rules);
      return rulesToReturn;

   }
}
