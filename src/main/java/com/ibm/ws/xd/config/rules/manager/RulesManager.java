/*
 * Contract for a manager of one rules document. It can create and fetch the document, add or
 * remove rules by expression, and change a rule's priority, expression or action. It can also
 * change the default action and look up a single MatchRule by priority or by expression. Most
 * operations declare Throwable, so callers have to catch broadly.
 */
package com.ibm.ws.xd.config.rules.manager;

import com.ibm.websphere.models.config.rules.Rules;
import com.ibm.websphere.models.config.workclass.MatchRule;
import com.ibm.ws.xd.config.rules.exceptions.RuleNotFoundException;
import com.ibm.ws.xd.config.rules.exceptions.RulesNotFoundException;

public interface RulesManager{
	
	void createRules() throws Throwable;
	
	Rules getRules() throws RulesNotFoundException;
	
	void destroyRules(String rulesName);
	
	void addRule(String expression, String action, int priority) throws Throwable;
	
	void removeRule(String expression) throws Throwable;
	
	void updateRulePriority(int priority, String expression) throws Throwable;
	
	void updateRuleExpression(int priority, String expression) throws Throwable;
	
	void updateRuleMatchAction(int priority, String action) throws Throwable;
	
	void updateDefaultRulesMatchAction(String action) throws Throwable;
	
	MatchRule getMatchRule(int priority) throws RuleNotFoundException, RulesNotFoundException;
	
	MatchRule getMatchRule(String expression) throws RuleNotFoundException, RulesNotFoundException;
}
