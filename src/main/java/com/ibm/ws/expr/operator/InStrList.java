/*
 * Builds a boolean test that is true when at least one string of the left list appears in the
 * right list.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * list of strings in (strings): true if any element is in the list.
 */
public class InStrList extends BaseOperator {

    public InStrList() {
        super("IN", Type.BOOLEAN, ListType.STRING, "in", ListType.STRING);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        return condition(ctx, c -> {
            String[] values = strs(a, c);
            String[] list = strs(b, c);
            // A null left list skips the loop and yields false; e.g. values {"a","b"} against list
            // {"b"} finds no match at i = 0, returns true at i = 1 and stops there.
            for (int i = 0; values != null && i < values.length; i++) {
                if (contains(list, values[i], false)) {
                    return true;
                }
            }
            return false;
        });
    }
}
