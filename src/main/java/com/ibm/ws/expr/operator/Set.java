/*
 * Builds a boolean test on a single string operand.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * string set: true if the value is present and not empty.
 */
public class Set extends BaseOperator {

    public Set() {
        super("set", Type.BOOLEAN, Type.STRING, "set");
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0];
        return condition(ctx, c -> {
            String v = str(a, c);
            // Null gives false before length is read, so no NullPointerException arises; an empty
            // string also gives false, so only a string of length one or more passes.
            return v != null && v.length() > 0;
        });
    }
}
