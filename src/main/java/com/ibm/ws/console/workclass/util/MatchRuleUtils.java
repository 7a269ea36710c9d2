package com.ibm.ws.console.workclass.util;

import com.ibm.ws.classify.definitions.Protocols;
import com.ibm.wsspi.expr.operand.Operand;
import java.util.ArrayList;
import java.util.List;
import javax.servlet.http.HttpServletRequest;

/** Helpers of the match rule builder. */
public class MatchRuleUtils {
    /** The operand names of the builder's list; getOperands gives their labels in the same order. */
    public static class OperandNames extends ArrayList {
        /**
         * The labels are kept apart from the list's own elements, so label i belongs to name i.
         * getOperandsCollection fills both in one pass.
         */
        private final List labels = new ArrayList();

        public List getOperands() {
            return labels;
        }
    }

    /** The operands of the classification language of the work class protocol (session "requestType", HTTP by default). */
    public static Operand[] listClassificationOperands(HttpServletRequest request) {
        Object protocol = request.getSession().getAttribute("requestType");
        return Protocols.getLanguage(protocol == null ? "HTTP" : protocol.toString()).getOperands();
    }

    /**
     * The names and labels come in the operand order of the protocol's language. An operand list
     * that is empty gives two empty lists.
     */
    public static OperandNames getOperandsCollection(HttpServletRequest request) {
        OperandNames names = new OperandNames();
        for (Operand operand : listClassificationOperands(request)) {
            names.add(operand.getName());
            // This is the display name in the request's locale. It is added right after the name
            // so the two lists stay aligned.
            names.labels.add(operand.getDisplayName(request.getLocale()));
        }
        return names;
    }
}
