/*
 * Builds a boolean test that is true when the string operand is non-null; unlike Set, an empty
 * string passes.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * string is not null
 */
public class IsNotNull extends BaseOperator {

    public IsNotNull() {
        // Shares its operator name with IsNotNullList, which takes a string list operand instead
        // of a string.
        super("IS NOT NULL", Type.BOOLEAN, Type.STRING, "is", "not", "null");
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0];
        return condition(ctx, c -> str(a, c) != null);
    }
}
