/*
 * Holds a rule's chosen action and the actions it can choose from. ConfigFormAction's
 * "transactionClasses" mapping fills that list with the transaction class names of every service
 * policy.
 */
package com.ibm.ws.console.xdcore.form;

import java.util.ArrayList;
import com.ibm.ws.console.core.form.AbstractDetailForm;

public class RuleDetailForm extends AbstractDetailForm {
    private String matchAction = "";
    private ArrayList matchActionList = new ArrayList();

    public String getMatchAction() {
        return matchAction;
    }

    public void setMatchAction(String matchAction) {
        this.matchAction = matchAction;
    }

    public ArrayList getMatchActionList() {
        return matchActionList;
    }

    public void setMatchActionList(ArrayList matchActionList) {
        this.matchActionList = matchActionList;
    }
}
