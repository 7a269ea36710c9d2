/*
 * Static helpers that find the cell's configuration context and create, load, edit and persist a
 * Rules object holding a list of match rules. Callers get a RepositoryContext from getCellContext,
 * which resolves the cell name through the ConfigService. They then either create a new rules.xml
 * resource with addRulesToWorkSpace or load an existing one with getRules. The edit methods change
 * the Rules in memory and then call save, which writes through the Rules' own eResource, so any
 * Rules passed to them must already sit in a resource. Match rules are found by match expression
 * or by priority. The locale and the two EMF factories live in static fields shared by every
 * caller.
 */
package com.ibm.ws.xd.config.rules.commands.helpers;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.models.config.rules.Rules;
import com.ibm.websphere.models.config.rules.RulesFactory;
import com.ibm.websphere.models.config.rules.RulesPackage;
import com.ibm.websphere.models.config.workclass.MatchRule;
import com.ibm.websphere.models.config.workclass.WorkClassFactory;
import com.ibm.websphere.models.config.workclass.WorkClassPackage;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.metadata.RepositoryContextType;
import com.ibm.ws.sm.workspace.metadata.RepositoryMetaDataFactory;
import com.ibm.ws.xd.config.rules.exceptions.RuleNotFoundException;
import com.ibm.ws.xd.config.rules.exceptions.RulesEditException;
import com.ibm.ws.xd.config.rules.exceptions.RulesException;
import com.ibm.ws.xd.config.rules.exceptions.RulesNotFoundException;
import com.ibm.ws.xd.config.rules.utils.RulesConstants;
import com.ibm.ws.xd.config.rules.utils.RulesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMIResource;

/**
 * helper class for rules-related commands.
 *
 */
public class RulesCommandHelper {

    /**
     * Passed as the source class name to every entering and exiting log call in this class.
     */
    private final static String _className = "RulesCommandHelper";
    private static Logger _logger = null;
    static {
        _logger = Logger.getLogger(RulesCommandHelper.class.getName());
    }
    /**
     * Static, so a setLocale call affects every later caller in the JVM; while it is null,
     * getLocale falls back to Locale.getDefault().
     */
    protected static Locale _locale = null;

    /**
     * Both factories start null and are filled from the EMF package registry on first use by their
     * getters, then reused.
     */
    private static RulesFactory _rsFactory = null;
    private static WorkClassFactory _wcFactory = null;

    public static void setLocale(Locale locale) {
        _locale = locale;
    }

    protected static Locale getLocale() {
        return (_locale == null) ? Locale.getDefault() : _locale;
    }

    /**
     * @return ConfigService instance
     */
    protected static ConfigService getConfigService() {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "getConfigService");

        // Prefers the factory's existing instance and creates a new one, with empty Properties,
        // only when there is none. If creation throws AdminException, the exception is only logged
        // at finest and this method returns null.
        ConfigService configService = ConfigServiceFactory.getConfigService();

        if (configService == null) {
            _logger.finest("Config Service from Factory is null, creating new CS");
            try {
                configService = ConfigServiceFactory.createConfigService(true, new Properties());
            } catch (AdminException e) {
                _logger.finest("Exception caught: " + e.getClass().getName());
                _logger.finest("Exception encountered: " + e.getStackTrace());
            }
        }

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "getConfigService", configService);
        return configService;
    }

    /**
     * @return Name of cell in cellbase
     */
    protected static String getCellName() {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "getCellName");

        ConfigService configService = getConfigService();
        // resolve is called with a null session.
        Session session = null;

        String retCellName = null;

        try {
            // Find the cell with its name
            ObjectName[] onames = configService.resolve(session, "Cell");
            // Only the first resolved Cell is used. An empty result is not caught here: indexing
            // element 0 throws ArrayIndexOutOfBoundsException to the caller.
            retCellName = onames[0].getKeyProperty("_Websphere_Config_Data_Display_Name");

            if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "getCellName", retCellName);
            return retCellName;

        } catch (ConfigServiceException e) {
            _logger.finest("Exception caught: " + e.getClass().getName());
            _logger.finest("Exception encountered: " + e.getStackTrace());
        } catch (ConnectorException e) {
            _logger.finest("Exception caught: " + e.getClass().getName());
            _logger.finest("Exception encountered: " + e.getStackTrace());
        }

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "getCellName", null);
        return null;
    }

    /**
     * @param ws
     * @return
     * @throws WorkSpaceException
     */
    protected static RepositoryContext getCellContext(WorkSpace ws) throws WorkSpaceException {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "getCellContext", new Object[] { ws });

        // Builds the context path from the cell name; for a cell named c1 the path is "cells/c1".
        // If getCellName returned null, string concatenation makes the path "cells/null".
        RepositoryContext cellContext = ws.findContext("cells/" + getCellName());

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "getCellContext", cellContext);
        return cellContext;
    }

    protected static RepositoryContextType getRulesContextType() {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "getRulesContextType");

        // addRulesToWorkSpace uses this metadata type to create the child context for a new Rules.
        RepositoryContextType rct = RepositoryMetaDataFactory.getRepositoryMetaData().getContextType("rules");

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "getRulesContextType", rct);
        return rct;
    }

    protected static WorkClassFactory getWorkClassFactory() {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "getWorkClassFactory");

        if (_wcFactory == null) {
            // The package is looked up by its namespace URI and cast, so the registered package
            // for that URI must be a WorkClassPackage.
            _wcFactory = ((WorkClassPackage) EPackage.Registry.INSTANCE.getEPackage("http:///workClass.ecore")).getWorkClassFactory();
        }

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "getWorkClassFactory", _wcFactory);
        return _wcFactory;
    }

    protected static RulesFactory getRulesFactory() {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "getRulesFactory");

        if (_rsFactory == null) {
            // Same lazy lookup as getWorkClassFactory, here for the rules.ecore package.
            _rsFactory = ((RulesPackage) EPackage.Registry.INSTANCE.getEPackage("http:///rules.ecore")).getRulesFactory();
        }

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "getRulesFactory", _rsFactory);
        return _rsFactory;
    }

    /**
     * Helper function to construct a rules name. Mainly for convenience.
     * 
     * @param protocol
     * @param cellName
     * @param rulesName
     * @return rules name in the format: {@code protocol_cellName_rulesName}
     */
    public static String getRulesName(String protocol, String cellName, String rulesName) {

        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "getRulesName", new Object[] { protocol, cellName, rulesName });

        // Plain concatenation with underscores: ("HTTP", "c1", "r1") gives "HTTP_c1_r1". A null
        // argument becomes the text "null".
        String retRulesName = protocol + "_" + cellName + "_" + rulesName;

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "getRulesName", retRulesName);
        return retRulesName;
    }

    /**
     * Add a Rules object to a workspace for saving and persistence.
     * 
     * @param cellContext
     * @param rules
     * @param ws
     * @throws WorkSpaceException
     * @throws IOException
     */
    protected static void addRulesToWorkSpace(RepositoryContext cellContext, Rules rules, WorkSpace ws) throws WorkSpaceException, IOException {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "addRulesToWorkSpace", new Object[] { cellContext, rules, ws });

        // Every Rules is stored in a file of this fixed name, and getRules reads the same name
        // back.
        String xmiFileName = "rules.xml";

        // Creates a new child context under the cell, named after the Rules name, so each Rules
        // gets its own context directory.
        RepositoryContext rulesContext = cellContext.create(getRulesContextType(), rules.getName());
        ResourceSet rsetRulesCtxt = rulesContext.getResourceSet();

        // The workspace's factory registry chooses the resource implementation for the file name.
        // The cast below assumes that implementation is an XMIResource.
        Resource resRulesFile = ws.getResourceFactoryRegistry().getFactory(URI.createURI(xmiFileName))
                        .createResource(URI.createURI(xmiFileName));
        // The order matters. The resource must join the context's resource set, and the Rules must
        // be added to its contents, before rules.eResource() returns this resource for the setID
        // call and for later save calls.
        rsetRulesCtxt.getResources().add(resRulesFile);
        resRulesFile.getContents().add(rules);
        ((XMIResource) rules.eResource()).setID(rules, rules.getName());
        // Saved with an empty options map; IOException and WorkSpaceException reach the caller
        // unchanged.
        resRulesFile.save(new HashMap<Object, Object>());

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "addRulesToWorkSpace");
    }

    /**
     * Pulls the rules from a Config Repo context.
     * 
     * @param rulesName Rules object name to retrieve
     * @param cellContext Context to retrieve rules from
     * @return Rules object
     * @throws RulesNotFoundException If rules cannot be found
     */
    protected static Rules getRules(String rulesName, RepositoryContext cellContext) throws RulesNotFoundException {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "getRules", new Object[] { rulesName, cellContext });

        Rules retRules = null;

        try {
            ResourceSet cellRsrcSet = cellContext.getResourceSet();
            // The file loaded is always rules.xml in the given context's resource set. rulesName
            // only appears in the exception thrown on failure.
            Resource rulesResource = cellRsrcSet.createResource(URI.createURI("rules.xml"));
            rulesResource.load(new HashMap<Object, Object>());
            // The first root object is taken as the Rules. Any failure is turned into
            // RulesNotFoundException, whether a load error, empty contents or a root of another
            // type.
            retRules = (Rules) rulesResource.getContents().get(0);

            if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "getRules", retRules);
            return retRules;
        } catch (Exception e) {
            _logger.finest("Exception found, throwing RulesNotFoundException");
            throw new RulesNotFoundException(rulesName);
        }
    }

    /**
     * 
     * @param matchExpression
     * @param rules
     * @return MatchRule with the specified match expression
     * @throws RuleNotFoundException If unable to retrieve Match Rule
     */
    public static MatchRule getRule(String matchExpression, Rules rules) throws RuleNotFoundException {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "getRule", new Object[] { matchExpression, rules });

        MatchRule rule = null;

        // Linear scan in list order that returns the first rule whose expression equals the
        // argument. A null argument never matches and ends in RuleNotFoundException.
        Iterator i = rules.getMatchRules().iterator();
        while (i.hasNext()) {
            rule = (MatchRule) i.next();
            if (rule.getMatchExpression().equals(matchExpression)) {
                if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "getRule", rule);
                return rule;
            }
        }

        // if we get here, we failed to find the match rule.
        throw new RuleNotFoundException(matchExpression);
    }

    /**
     * Same scan, keyed on priority; the int is turned into text for the exception message, so
     * priority 7 gives "7".
     */
    public static MatchRule getRule(int priority, Rules rules) throws RuleNotFoundException {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "getRule", new Object[] { new Integer(priority), rules });

        MatchRule rule = null;

        Iterator i = rules.getMatchRules().iterator();
        while (i.hasNext()) {
            rule = (MatchRule) i.next();
            if (rule.getPriority() == priority) {
                if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "getRule", rule);
                return rule;
            }
        }

        // if we get here, we failed to find the match rule.
        throw new RuleNotFoundException(priority + "");
    }

    /**
     * Add a new match rule to the Rules given.
     * 
     * @param rules
     * @param matchExpression
     * @param matchAction
     * @param type
     * @throws Exception
     */
    protected static void addRule(Rules rules, String rulesLongName, int priority, String matchExpression,
                                  String matchAction, String type) throws Exception {

        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className, "addRule", new Object[] { rules, rulesLongName, new Integer(priority),
                                                                  matchExpression, matchAction, type });

        // Fail fast on this method
        // Validate the expression. throws exception if invalid
        validateRule(matchExpression, type);

        // at this point, it's a valid expression. check for duplicate
        if (hasMatchRule(rules, matchExpression)) {
            _logger.finest("Duplicate match rule");
            throw new RulesException("ERROR_RULE_ALREADY_EXISTS", new String[] { rulesLongName, matchExpression });
        }

        // check if priority is already being used by another rule.
        if (hasPriority(rules, priority)) {
            _logger.finest("Priority already being used.");
            // The arguments are the expression and the priority as text; for priority 5 that is {
            // matchExpression, "5" }.
            throw new RulesException("ERROR_PRIORITY_ALREADY_EXISTS", new String[] { matchExpression, priority + "" });
        }

        // everything is good, so continue.
        MatchRule matchRule = getWorkClassFactory().createMatchRule();
        matchRule.setMatchAction(matchAction);
        matchRule.setMatchExpression(matchExpression);
        matchRule.setPriority(priority);

        // New rules are appended at the end of the list and not sorted by priority, so listRules
        // reports them in insertion order.
        rules.getMatchRules().add(matchRule);

        // Persists at once; a save failure surfaces as RulesEditException after the in-memory list
        // has already changed.
        RulesCommandHelper.save(rules);

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "addRule");
    }

    /**
     * Remove a match rule from the given Rules.
     * 
     * @param rules
     * @param rulesLongName
     * @param matchExpression
     * @throws RuleNotFoundException If expression is not found
     * @throws RulesEditException
     */
    protected static void removeRule(Rules rules, String rulesLongName, String matchExpression)
                    throws RuleNotFoundException, RulesEditException {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "removeRule", new Object[] { rules, rulesLongName, matchExpression });

        // getRule runs first and throws RuleNotFoundException when the expression is absent, so
        // nothing is removed or saved. rulesLongName is only logged.
        rules.getMatchRules().remove(getRule(matchExpression, rules));
        RulesCommandHelper.save(rules);

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "removeRule");
    }

    /**
     * Change priority of a match rule.
     * 
     * @param rules
     * @param newPriority
     * @param matchExpression
     * @throws RulesEditException
     * @throws RuleNotFoundException If expression is not found
     * @throws RulesException
     */
    protected static void changeRulePriority(Rules rules, int newPriority, String matchExpression) throws RulesEditException, RuleNotFoundException,
                    RulesException {
        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className,
                             "changeRulePriority",
                             new Object[] { rules, new Integer(newPriority), matchExpression });

        // The in-use check covers all rules, including the target itself. If the rule already has
        // priority 5, asking for 5 throws ERROR_PRIORITY_ALREADY_EXISTS. The check runs before the
        // rule lookup, so a missing expression with a taken priority reports the priority error.
        if (hasPriority(rules, newPriority)) {
            _logger.finest("Priority already being used.");
            throw new RulesException("ERROR_PRIORITY_ALREADY_EXISTS", new String[] { matchExpression, newPriority + "" });
        }
        getRule(matchExpression, rules).setPriority(newPriority);
        RulesCommandHelper.save(rules);

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "changeRulePriority");
    }

    /**
     * Change expression of a rule.
     * 
     * @param rules
     * @param priority
     * @param newMatchExpression
     * @param type
     * @throws Exception
     */
    protected static void changeRuleExpression(Rules rules, int priority, String newMatchExpression, String type) throws Exception {
        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className, "changeRuleExpression", new Object[] { rules, new Integer(priority),
                                                                               newMatchExpression, type });

        // fail fast case: make sure that expression being changed to is valid
        validateRule(newMatchExpression, type);
        // Any existing match counts as a duplicate, so changing a rule to the expression it
        // already has is rejected. The message uses rules.getName() rather than a long name.
        if (hasMatchRule(rules, newMatchExpression)) {
            _logger.finest("Expression is already being used.");
            throw new RulesException("ERROR_RULE_ALREADY_EXISTS", new String[] { rules.getName(), newMatchExpression });
        }

        // The target rule is chosen by its priority; RuleNotFoundException is thrown only after
        // validation and the duplicate check have passed.
        getRule(priority, rules).setMatchExpression(newMatchExpression);
        RulesCommandHelper.save(rules);

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "changeRuleExpression");
    }

    /**
     * Changes the match action of a Match Rule identified by priority
     * 
     * @param rules
     * @param priority
     * @param newMatchAction
     * @throws RulesEditException
     * @throws RuleNotFoundException If a match rule identified by priority cannot be found.
     */
    protected static void changeRuleMatchAction(Rules rules, int priority, String newMatchAction) throws RulesEditException, RuleNotFoundException {
        if (_logger.isLoggable(Level.FINER))
            _logger.entering(_className,
                             "changeRuleMatchAction",
                             new Object[] { rules, new Integer(priority), newMatchAction });

        // The new action is stored without validation; only a missing priority stops the change.
        getRule(priority, rules).setMatchAction(newMatchAction);
        RulesCommandHelper.save(rules);

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "changeRuleMatchAction");

    }

    /**
     * Change the match action of the entire Rules object.
     * 
     * @param rules
     * @param newMatchAction
     * @throws RulesEditException
     */
    protected static void changeDefaultRulesMatchAction(Rules rules, String newMatchAction) throws RulesEditException {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "changeDefaultRulesMatchAction", new Object[] { rules, newMatchAction });

        // Sets the match action on the Rules object itself, not on any of its match rules.
        rules.setMatchAction(newMatchAction);
        RulesCommandHelper.save(rules);

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "changeDefaultRulesMatchAction");
    }

    /**
     * List rules contained in the specified Rules.
     * 
     * @param rules
     * @return List of "priority expression action" strings, one per match rule
     * @throws RulesEditException
     */
    protected static List<String> listRules(Rules rules) throws RulesEditException {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "listRules", new Object[] { rules });

        MatchRule matchRule = null;
        List<String> matchRules = new ArrayList<String>();
        Iterator i = rules.getMatchRules().iterator();
        while (i.hasNext()) {
            matchRule = (MatchRule) i.next();
            // Each entry is priority, expression and action joined by single spaces; priority 3,
            // expression "a = 1" and action "X" give "3 a = 1 X".
            matchRules.add(matchRule.getPriority() + " " + matchRule.getMatchExpression() + " " + matchRule.getMatchAction());
        }

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "listRules", matchRules);
        return matchRules;
    }

    protected static boolean isProtocolValid(String aProtocol) {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "isProtocolValid", new Object[] { RulesConstants.RULES_PROTOCOLS,
                                                                                                           aProtocol });

        // Exact, case-sensitive membership test against RulesConstants.RULES_PROTOCOLS using
        // equals.
        boolean isProtValid = Arrays.asList(RulesConstants.RULES_PROTOCOLS).contains(aProtocol);

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "isProtocolValid", new Boolean(isProtValid));
        return isProtValid;

    }

    /**
     * Save the rules back to their resource.
     * 
     * @param rules
     * @throws RulesEditException If the rules cannot be saved
     */
    protected static void save(Rules rules) throws RulesEditException {

        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "save", new Object[] { rules });

        try {
            // Writes through the resource that already contains the Rules, with default options.
            // Only IOException is turned into RulesEditException. A Rules not attached to any
            // resource makes eResource() return null, and the resulting NullPointerException
            // propagates.
            rules.eResource().save(new HashMap<Object, Object>());
        } catch (IOException ex) {
            throw new RulesEditException("ERROR_SAVING_RULES", rules.getName());
        }

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "save");
    }

    /**
     * Check if a Rules has a specified match rule.
     * 
     * @param rules
     * @param matchExpression
     * @return true if match rule exists, false otherwise.
     */
    private static boolean hasMatchRule(Rules rules, String matchExpression) {

        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "hasMatchRule", new Object[] { rules, matchExpression });

        try {
            // Reuses the expression lookup and reads its RuleNotFoundException as "absent".
            getRule(matchExpression, rules);
        } catch (RuleNotFoundException e) {
            if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "hasMatchRule", false);
            return false;
        }

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "hasMatchRule", true);
        return true;
    }

    private static boolean hasPriority(Rules rules, int aPriority) {

        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "hasPriority", new Object[] { rules, new Integer(aPriority) });

        MatchRule rule = null;

        // Same scan as getRule by priority, but it returns a boolean instead of throwing.
        Iterator i = rules.getMatchRules().iterator();
        while (i.hasNext()) {
            rule = (MatchRule) i.next();
            if (rule.getPriority() == aPriority) {
                if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "hasPriority", true);
                return true;
            }
        }

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "hasPriority", false);

        return false;
    }

    private static void validateRule(String rule, String type) throws Exception {
        if (_logger.isLoggable(Level.FINER)) _logger.entering(_className, "validateRule", new Object[] { rule, type });

        // Delegates with null as the third argument; any exception from RulesUtil reaches addRule
        // or changeRuleExpression before they change anything.
        RulesUtil.validateRule(rule, type, null);

        if (_logger.isLoggable(Level.FINER)) _logger.exiting(_className, "validateRule");
    }

}
