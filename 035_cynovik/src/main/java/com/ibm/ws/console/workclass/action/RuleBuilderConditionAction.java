package com.ibm.ws.console.workclass.action;

import com.ibm.ws.console.workclass.form.RuleBuilderConditionForm;
import com.ibm.ws.console.workclass.util.MatchRuleUtils;
import java.util.ArrayList;
import java.util.Arrays;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** Shows the rule builder with the operands of the work class protocol; the first one is selected to start with. */
public class RuleBuilderConditionAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) {
        RuleBuilderConditionForm form = (RuleBuilderConditionForm) actionForm;
        form.setOperands(new ArrayList(Arrays.asList(MatchRuleUtils.listClassificationOperands(request))));
        if (form.getSelectedOperand().length() == 0 && !form.getOperands().isEmpty()) {
            form.setSelectedOperand(MatchRuleUtils.listClassificationOperands(request)[0].getName());
        }
        return mapping.findForward("success");
    }
}
