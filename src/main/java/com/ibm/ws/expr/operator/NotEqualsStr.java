/*
 * Builds a boolean test that two strings differ by negating equal, called with false as its last
 * argument, so it is true exactly when that call returns false.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * string <> string
 */
public class NotEqualsStr extends BaseOperator {

    public NotEqualsStr() {
        super("<>", Type.BOOLEAN, Type.STRING, NOT_EQUALS, Type.STRING);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        return condition(ctx, c -> !equal(str(a, c), str(b, c), false));
    }
}
