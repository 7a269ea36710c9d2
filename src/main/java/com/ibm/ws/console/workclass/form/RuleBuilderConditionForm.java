/*
 * Holds the rule builder state that RuleBuilderConditionAction reads and rewrites on each request.
 * The action replaces the operand list every time and copies the selected operand into
 * conditionType. It turns the operator and values into subexpression, then appends that condition
 * to expression, joined by appendWith.
 */
package com.ibm.ws.console.workclass.form;

import java.util.ArrayList;
import org.apache.struts.action.ActionForm;

public class RuleBuilderConditionForm extends ActionForm {
    /**
     * Filled by the action with the protocol's Operand objects on every request; the action casts
     * each entry to Operand.
     */
    private ArrayList operands = new ArrayList();
    /**
     * Set from the operand parameter when that is present; an empty value is replaced by the first
     * operand's name, so it stays empty only when the operand list is empty.
     */
    private String selectedOperand = "";
    /**
     * The word placed between the existing expression and the new condition; when empty, "and" is
     * used, so "a = 1" plus "b = 2" gives "a = 1 and b = 2".
     */
    private String appendWith = "";
    /**
     * For an operand of string type both bounds are quoted, so 1 and 5 give "'1' and '5'";
     * otherwise they go in as typed.
     */
    private String betweenLowerBoundMatch = "";
    private String betweenUpperBoundMatch = "";
    private ArrayList customOperands = new ArrayList();
    private String installAction = "";
    private String selectedCustomOperand = "";
    private String selectedCustomOperator = "";
    /**
     * Read instead of operator when the request carries the rule editor's installAction parameter.
     */
    private String selectedOperator = "";
    private String simpleMatch = "";
    private String action = "";
    private String conditionType = "";
    private String contextId = "";
    /**
     * An empty expression takes the generated condition alone; the delete button sets it back to
     * "".
     */
    private String expression = "";
    private String notUsed = "";
    /**
     * LIKEIN becomes "like in", and other names made of capital letters and spaces are lowercased,
     * so "IS NULL" yields "operand is null" with no value.
     */
    private String operator = "";
    private String perspective = "";
    /**
     * Added to inputList only when non-empty, with no check for a value already in the list.
     */
    private String newInValue = "";
    /**
     * Joined into the in value, so a and b with a string operand give "('a', 'b')"; when the list
     * is empty the condition ends at the operator.
     */
    private ArrayList inputList = new ArrayList();
    private String[] selectedInValues = new String[0];
    private String installAction2 = "";
    private String installAction3 = "";
    private String appendValue0 = "";
    private String appendValue1 = "";
    private String appendValue2 = "";
    private String appendValue3 = "";
    private String appendValue4 = "";
    /**
     * The trimmed "operand operator value" text; on a rule editor request, a non-empty value is
     * used in place of the session's generatedExpression.
     */
    private String subexpression = "";

    public ArrayList getOperands() {
        return operands;
    }

    public void setOperands(ArrayList operands) {
        this.operands = operands;
    }

    public String getSelectedOperand() {
        return selectedOperand;
    }

    public void setSelectedOperand(String selectedOperand) {
        this.selectedOperand = selectedOperand;
    }

    public String getAppendWith() {
        return appendWith;
    }

    public void setAppendWith(String appendWith) {
        this.appendWith = appendWith;
    }

    public String getBetweenLowerBoundMatch() {
        return betweenLowerBoundMatch;
    }

    public void setBetweenLowerBoundMatch(String betweenLowerBoundMatch) {
        this.betweenLowerBoundMatch = betweenLowerBoundMatch;
    }

    public String getBetweenUpperBoundMatch() {
        return betweenUpperBoundMatch;
    }

    public void setBetweenUpperBoundMatch(String betweenUpperBoundMatch) {
        this.betweenUpperBoundMatch = betweenUpperBoundMatch;
    }

    public ArrayList getCustomOperands() {
        return customOperands;
    }

    public void setCustomOperands(ArrayList customOperands) {
        this.customOperands = customOperands;
    }

    public String getInstallAction() {
        return installAction;
    }

    public void setInstallAction(String installAction) {
        this.installAction = installAction;
    }

    public String getSelectedCustomOperand() {
        return selectedCustomOperand;
    }

    public void setSelectedCustomOperand(String selectedCustomOperand) {
        this.selectedCustomOperand = selectedCustomOperand;
    }

    public String getSelectedCustomOperator() {
        return selectedCustomOperator;
    }

    public void setSelectedCustomOperator(String selectedCustomOperator) {
        this.selectedCustomOperator = selectedCustomOperator;
    }

    public String getSelectedOperator() {
        return selectedOperator;
    }

    public void setSelectedOperator(String selectedOperator) {
        this.selectedOperator = selectedOperator;
    }

    public String getSimpleMatch() {
        return simpleMatch;
    }

    public void setSimpleMatch(String simpleMatch) {
        this.simpleMatch = simpleMatch;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getConditionType() {
        return conditionType;
    }

    public void setConditionType(String conditionType) {
        this.conditionType = conditionType;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getNotUsed() {
        return notUsed;
    }

    public void setNotUsed(String notUsed) {
        this.notUsed = notUsed;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getPerspective() {
        return perspective;
    }

    public void setPerspective(String perspective) {
        this.perspective = perspective;
    }

    public String getNewInValue() {
        return newInValue;
    }

    public void setNewInValue(String newInValue) {
        this.newInValue = newInValue;
    }

    public ArrayList getInputList() {
        return inputList;
    }

    public void setInputList(ArrayList inputList) {
        this.inputList = inputList;
    }

    public String[] getSelectedInValues() {
        return selectedInValues;
    }

    public void setSelectedInValues(String[] selectedInValues) {
        this.selectedInValues = selectedInValues;
    }

    public String getInstallAction2() {
        return installAction2;
    }

    public void setInstallAction2(String installAction2) {
        this.installAction2 = installAction2;
    }

    public String getInstallAction3() {
        return installAction3;
    }

    public void setInstallAction3(String installAction3) {
        this.installAction3 = installAction3;
    }

    public String getAppendValue0() {
        return appendValue0;
    }

    public void setAppendValue0(String appendValue0) {
        this.appendValue0 = appendValue0;
    }

    public String getAppendValue1() {
        return appendValue1;
    }

    public void setAppendValue1(String appendValue1) {
        this.appendValue1 = appendValue1;
    }

    public String getAppendValue2() {
        return appendValue2;
    }

    public void setAppendValue2(String appendValue2) {
        this.appendValue2 = appendValue2;
    }

    public String getAppendValue3() {
        return appendValue3;
    }

    public void setAppendValue3(String appendValue3) {
        this.appendValue3 = appendValue3;
    }

    public String getAppendValue4() {
        return appendValue4;
    }

    public void setAppendValue4(String appendValue4) {
        this.appendValue4 = appendValue4;
    }

    public String getSubexpression() {
        return subexpression;
    }

    public void setSubexpression(String subexpression) {
        this.subexpression = subexpression;
    }
}
