package com.ibm.ws.console.workclass.action;

import com.ibm.ws.console.workclass.form.RuleBuilderConditionForm;
import com.ibm.ws.console.workclass.util.MatchRuleUtils;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operand.Operand;
import java.util.ArrayList;
import java.util.Arrays;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shows the rule builder with the operands of the work class protocol; the first one is selected to start with, another
 * one by the page's script (operand). The panel's buttons: add/remove put the new value in the "in" list or take the
 * selected ones out, buildsubexpression generates the condition "operand operator value" (values quoted for an operand of string type) into the session's
 * generatedExpression and the subexpression. An input layout's field (Action=Update, prefix_single or prefix_ipv4_N/ipv6_N) sets the match
 * value; the match rule buttons add the generated condition to the expression (with appendWith, "and" by default) or
 * delete it. The rule editor's buttons (installAction Add, Remove, Generate with selectedOperator, Append of the
 * subexpression) do the same.
 */
public class RuleBuilderConditionAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) {
        RuleBuilderConditionForm form = (RuleBuilderConditionForm) actionForm;
        // Operands are read again on every request, so the list always follows the current
        // protocol.
        form.setOperands(new ArrayList(Arrays.asList(MatchRuleUtils.listClassificationOperands(request))));
        if (request.getParameter("operand") != null) form.setSelectedOperand(request.getParameter("operand"));
        if (form.getSelectedOperand().length() == 0 && !form.getOperands().isEmpty()) {
            form.setSelectedOperand(MatchRuleUtils.listClassificationOperands(request)[0].getName());
        }
        form.setConditionType(form.getSelectedOperand());
        String inButton = request.getParameter("installAction"); // the rule editor's buttons: one name, told apart by their labels
        // An empty new value is never added. A value already in the list is added again.
        if ((request.getParameter("add") != null || label(request, "rule.builder.add.button", inButton)) && form.getNewInValue().length() > 0) {
            form.getInputList().add(form.getNewInValue());
        }
        if (request.getParameter("remove") != null || label(request, "rule.builder.remove.button", inButton)) {
            // removeAll takes out every copy of each selected value.
            form.getInputList().removeAll(Arrays.asList(form.getSelectedInValues()));
        }
        if (request.getParameter("buildsubexpression") != null || label(request, "rule.builder.generate.button", inButton)) {
            String operator = inButton != null ? form.getSelectedOperator() : form.getOperator(), value; // as the expression writes the operator names IN, LIKEIN, BETWEEN, IS NULL, IS NOT NULL
            // For example, "LIKEIN" becomes "like in", "IS NOT NULL" becomes "is not null" and
            // "BETWEEN" becomes "between". An operator with any character other than capitals and
            // spaces, such as "=", is kept as it is.
            operator = operator.equals("LIKEIN") ? "like in" : operator.matches("[A-Z ]+") ? operator.toLowerCase() : operator;
            String q = ""; // the language takes the values of a string operand quoted, numbers as they are
            for (Object operand : form.getOperands()) {
                if (((Operand) operand).getName().equals(form.getSelectedOperand()) && Arrays.asList(((Operand) operand).getReturnTypes()).contains(Type.STRING)) q = "'";
            }
            if (operator.equals("in") || operator.equals("like in")) {
                // For a string operand with values a and b this gives "('a', 'b')". An empty list
                // gives "", so the condition ends at the operator.
                value = form.getInputList().isEmpty() ? "" : "(" + q + String.join(q + ", " + q, (ArrayList<String>) form.getInputList()) + q + ")";
            } else if (operator.equals("between")) {
                value = q + form.getBetweenLowerBoundMatch() + q + " and " + q + form.getBetweenUpperBoundMatch() + q;
            } else {
                // "is null" and "is not null" take no value. The trim at the next step drops the
                // trailing space this leaves.
                value = operator.startsWith("is ") ? "" : q + form.getSimpleMatch() + q;
            }
            form.setSubexpression((form.getSelectedOperand() + " " + operator + " " + value).trim());
            request.getSession().setAttribute("generatedExpression", form.getSubexpression());
        }
        if ("Update".equals(request.getParameter("Action"))) {
            for (String name : request.getParameterMap().keySet()) {
                // "x_ipv4_2" gives "ipv4 2" and so [ipv4, 2]. "x_single" gives "single " and so
                // [single], because split drops the trailing empty string. A name with no index,
                // or one that does not match, yields one part and sets no address field.
                String[] part = name.replaceFirst("^.*_(single|ipv4|ipv6)(_(\\d))?$", "$1 $3").split(" ");
                if (part[0].equals("single")) form.setSimpleMatch(request.getParameter(name));
                if (part.length > 1) {
                    String sep = part[0].equals("ipv4") ? "." : ":";
                    String[] parts = (form.getSimpleMatch() + sep.repeat(part[0].equals("ipv4") ? 3 : 5)).split(sep.equals(".") ? "\\." : sep, -1);
                    parts[Integer.parseInt(part[1]) - 1] = request.getParameter(name);
                    form.setSimpleMatch(String.join(sep, Arrays.copyOf(parts, part[0].equals("ipv4") ? 4 : 6)));
                }
            }
        }
        // For a rule editor button, its own non-empty subexpression wins. Otherwise the last
        // condition kept in the session is used, and that one lasts across requests.
        Object generated = inButton != null && form.getSubexpression().length() > 0 ? form.getSubexpression() : request.getSession().getAttribute("generatedExpression");
        if ((request.getParameter("workclass.matchrule.button.add") != null || label(request, "rule.builder.append.button", inButton)) && generated != null) {
            String appendWith = form.getAppendWith().length() > 0 ? form.getAppendWith() : "and";
            // The first condition becomes the whole expression. Later ones are joined, for example
            // "a = 1 and b = 2", or with "or" when appendWith says so.
            form.setExpression(form.getExpression().length() == 0 ? generated.toString() : form.getExpression() + " " + appendWith + " " + generated);
        }
        // Delete runs after append, so a request carrying both ends with an empty expression.
        if (request.getParameter("workclass.matchrule.button.delete") != null) form.setExpression("");
        return mapping.findForward("success");
    }

    /**
     * The button value is compared with the label in the request's locale, so the labels and these
     * keys must stay in step.
     */
    private boolean label(HttpServletRequest request, String key, String button) {
        return getResources(request).getMessage(getLocale(request), key).equals(button);
    }
}
