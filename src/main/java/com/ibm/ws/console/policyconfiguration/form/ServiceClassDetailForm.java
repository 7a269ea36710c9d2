/*
 * Holds the fields of the service policy pages as strings, lists and one boolean, for Struts to
 * fill from requests and show on pages. ServiceClassDetailAction stores the StringToMove parameter
 * in selectedTCsText when a move is clicked. Once a target service policy is selected, it splits
 * that text on ";;" into transaction class names, and after saving the workspace it empties the
 * text. CreateServiceClassStep1Form inherits every property without change. Each field starts as
 * an empty string, an empty list or false, so no getter returns null until a setter is given null.
 */
package com.ibm.ws.console.policyconfiguration.form;

import com.ibm.ws.console.core.form.AbstractDetailForm;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Getters hand back the stored objects themselves, so a caller that changes a returned list
 * changes the form's state.
 */
public class ServiceClassDetailForm extends AbstractDetailForm {
    private String name = "";
    private String goalType = "";
    private String timeInterval = "";
    private boolean violationEnabled;
    /**
     * Stays the same list object until setTCNames replaces it, and starts as an empty list, so
     * callers can add to it before any setter call.
     */
    private ArrayList TCNames = new ArrayList();
    private ArrayList transactionClasses = new ArrayList(); // the service policy wizard's transaction classes made by the transaction class wizard
    private Collection SCNamesToShow = new ArrayList();
    private String description = "";
    /**
     * Each value in this group has a paired field whose name ends in String; the two are stored
     * independently, and setting one leaves the other unchanged.
     */
    private String goalDeltaPercent = "";
    private String goalDeltaPercentString = "";
    private String goalDeltaValue = "";
    private String goalDeltaValueString = "";
    private String goalDeltaValueUnits = "";
    private String goalPercent = "";
    private String goalPercentString = "";
    private String goalValue = "";
    private String goalValueString = "";
    private String importance = "";
    private String timePeriodValue = "";
    private String timePeriodValueString = "";
    private String timePeriodValueUnits = "";
    /**
     * Transaction class names with ";;" between them; for example "tcA;;tcB" splits into tcA and
     * tcB. The move runs only when this is non-empty, and the text is set back to "" once the
     * workspace is saved.
     */
    private String selectedTCsText = "";
    private String disabled = "";
    private String impDisabled = "";
    private String valueDisabled = "";
    private String notUsed = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoalType() {
        return goalType;
    }

    public void setGoalType(String goalType) {
        this.goalType = goalType;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(String timeInterval) {
        this.timeInterval = timeInterval;
    }

    /**
     * A primitive boolean, so it reads false until set, while the string fields start as empty
     * strings.
     */
    public boolean isViolationEnabled() {
        return violationEnabled;
    }

    public void setViolationEnabled(boolean violationEnabled) {
        this.violationEnabled = violationEnabled;
    }

    public ArrayList getTCNames() {
        return TCNames;
    }

    public void setTCNames(ArrayList TCNames) {
        this.TCNames = TCNames;
    }

    /**
     * No setter exists, so this one list object lasts the form's life, and callers fill or empty
     * it through the reference returned here.
     */
    public ArrayList getTransactionClasses() {
        return transactionClasses;
    }

    /**
     * Typed as Collection, so callers can rely only on Collection operations; the default is an
     * empty ArrayList.
     */
    public Collection getSCNamesToShow() {
        return SCNamesToShow;
    }

    public void setSCNamesToShow(Collection SCNamesToShow) {
        this.SCNamesToShow = SCNamesToShow;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGoalDeltaPercent() {
        return goalDeltaPercent;
    }

    public void setGoalDeltaPercent(String goalDeltaPercent) {
        this.goalDeltaPercent = goalDeltaPercent;
    }

    public String getGoalDeltaPercentString() {
        return goalDeltaPercentString;
    }

    public void setGoalDeltaPercentString(String goalDeltaPercentString) {
        this.goalDeltaPercentString = goalDeltaPercentString;
    }

    public String getGoalDeltaValue() {
        return goalDeltaValue;
    }

    public void setGoalDeltaValue(String goalDeltaValue) {
        this.goalDeltaValue = goalDeltaValue;
    }

    public String getGoalDeltaValueString() {
        return goalDeltaValueString;
    }

    public void setGoalDeltaValueString(String goalDeltaValueString) {
        this.goalDeltaValueString = goalDeltaValueString;
    }

    public String getGoalDeltaValueUnits() {
        return goalDeltaValueUnits;
    }

    public void setGoalDeltaValueUnits(String goalDeltaValueUnits) {
        this.goalDeltaValueUnits = goalDeltaValueUnits;
    }

    public String getGoalPercent() {
        return goalPercent;
    }

    public void setGoalPercent(String goalPercent) {
        this.goalPercent = goalPercent;
    }

    public String getGoalPercentString() {
        return goalPercentString;
    }

    public void setGoalPercentString(String goalPercentString) {
        this.goalPercentString = goalPercentString;
    }

    public String getGoalValue() {
        return goalValue;
    }

    public void setGoalValue(String goalValue) {
        this.goalValue = goalValue;
    }

    public String getGoalValueString() {
        return goalValueString;
    }

    public void setGoalValueString(String goalValueString) {
        this.goalValueString = goalValueString;
    }

    public String getImportance() {
        return importance;
    }

    public void setImportance(String importance) {
        this.importance = importance;
    }

    public String getTimePeriodValue() {
        return timePeriodValue;
    }

    public void setTimePeriodValue(String timePeriodValue) {
        this.timePeriodValue = timePeriodValue;
    }

    public String getTimePeriodValueString() {
        return timePeriodValueString;
    }

    public void setTimePeriodValueString(String timePeriodValueString) {
        this.timePeriodValueString = timePeriodValueString;
    }

    public String getTimePeriodValueUnits() {
        return timePeriodValueUnits;
    }

    public void setTimePeriodValueUnits(String timePeriodValueUnits) {
        this.timePeriodValueUnits = timePeriodValueUnits;
    }

    public String getSelectedTCsText() {
        return selectedTCsText;
    }

    /**
     * Stores the value as given; the move action passes the raw StringToMove parameter, which is
     * null when the request lacks that parameter.
     */
    public void setSelectedTCsText(String selectedTCsText) {
        this.selectedTCsText = selectedTCsText;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getImpDisabled() {
        return impDisabled;
    }

    public void setImpDisabled(String impDisabled) {
        this.impDisabled = impDisabled;
    }

    public String getValueDisabled() {
        return valueDisabled;
    }

    public void setValueDisabled(String valueDisabled) {
        this.valueDisabled = valueDisabled;
    }

    public String getNotUsed() {
        return notUsed;
    }

    public void setNotUsed(String notUsed) {
        this.notUsed = notUsed;
    }
}
