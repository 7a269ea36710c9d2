/*
 * Builds a boolean test of whether a long operand is among a list of longs; both operands are
 * evaluated inside the lambda, each time the condition runs.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.LongArrayExpression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * long in (longs)
 */
public class InLong extends BaseOperator {

    public InLong() {
        super("IN", Type.BOOLEAN, Type.LONG, "in", ListType.LONG);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        // The right operand must be a LongArrayExpression, or this cast throws ClassCastException
        // when the condition runs.
        return condition(ctx, c -> contains(((LongArrayExpression)b).evaluate(c), longValue(a, c)));
    }
}
