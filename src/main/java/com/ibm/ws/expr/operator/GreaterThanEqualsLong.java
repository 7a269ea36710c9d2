/*
 * Tests left >= right for long arguments. An int may stand on either side, because
 * createExpression accepts ints in long slots and longValue widens them.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * long >= long
 */
public class GreaterThanEqualsLong extends BaseOperator {

    public GreaterThanEqualsLong() {
        super(">=", Type.BOOLEAN, Type.LONG, ">=", Type.LONG);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        return condition(ctx, c -> longValue(a, c) >= longValue(b, c));
    }
}
