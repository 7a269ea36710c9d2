/*
 * Builds a boolean test that two int operands differ, comparing the long values longValue yields;
 * NOT_EQUALS is the inherited token used for the operator.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * int <> int
 */
public class NotEqualsInt extends BaseOperator {

    public NotEqualsInt() {
        super("<>", Type.BOOLEAN, Type.INT, NOT_EQUALS, Type.INT);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        return condition(ctx, c -> longValue(a, c) != longValue(b, c));
    }
}
