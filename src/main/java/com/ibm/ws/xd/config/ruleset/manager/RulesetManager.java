package com.ibm.ws.xd.config.ruleset.manager;

import com.ibm.websphere.models.config.ruleset.Ruleset;
import com.ibm.ws.xd.config.ruleset.exceptions.RulesetNotFoundException;

/**
 * Implementing classes are responsible for the behavior required
 * by the Routing ruleset editor.
 *
 *
 */
public interface RulesetManager {

    /**
     * Create the ruleset and add it to configuration.
     * @param rulesetType
     * @param defaultContinue
     * @throws Throwable Any exception 
     */
    void createRuleset(String rulesetType, Boolean defaultContinue)
            throws Throwable;

    /**
     * Get the Ruleset model object.
     * @return The Ruleset.
     * @throws RulesetNotFoundException
     */
    Ruleset getRuleset() throws RulesetNotFoundException;

    /**
     * Delete the ruleset file from configuration.
     */
    void destroyRuleset();

    /**
     * Add a rule to the ruleset.
     * @param ruleName
     * @param rulePriority
     * @param expression
     * @throws Throwable Any exception 
     */
    void addRuleToRuleset(String ruleName, int rulePriority, String expression)
            throws Throwable;

    /**
     * Remove a rule from the ruleset.
     * @param ruleName
     * @throws Throwable Any exception 
     */
    void removeRuleFromRuleset(String ruleName) throws Throwable;

    /**
     * Change the priority of a rule in the ruleset.
     * @param ruleName
     * @param rulePriority
     * @throws Throwable Any exception 
     */
    void changeRulePriority(String ruleName, int rulePriority)
            throws Throwable;

    /**
     * Change the expression for a rule.
     * @param ruleName
     * @param expression
     * @throws Throwable Any exception
     */
    void changeRuleExpression(String ruleName, String expression)
            throws Throwable;

    /**
     * Add an action to a rule
     * @param ruleName
     * @param actionName
     * @param actionType
     * @param actionValue
     * @param actionContinue
     * @throws Throwable Any exception
     */
    void addActionToRule(String ruleName, String actionName,
            String actionType, String actionValue, Boolean actionContinue)
            throws Throwable;

    /**
     * Remove an action from a rule
     * @param ruleName
     * @param actionName
     * @throws Throwable Any exception
     */
    void removeActionFromRule(String ruleName, String actionName)
            throws Throwable;

    /**
     * Setup the Default Action attributes.
     * @param actionName
     * @param actionType
     * @param actionValue
     * @param actionContinue
     * @throws Throwable Any exception 
     */
    void addDefaultAction(String actionName, String actionType,
            String actionValue, Boolean actionContinue) throws Throwable;

    /**
     * Remove the Default Action.
     * @param actionName
     * @throws Throwable Any exception
     */
    void removeDefaultAction(String actionName) throws Throwable;
}
