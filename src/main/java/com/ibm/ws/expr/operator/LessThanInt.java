/*
 * Builds a strict less-than test on two int operands, compared as the long values longValue
 * yields; equal values such as 3 < 3 give false.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * int < int
 */
public class LessThanInt extends BaseOperator {

    public LessThanInt() {
        super("<", Type.BOOLEAN, Type.INT, "<", Type.INT);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        return condition(ctx, c -> longValue(a, c) < longValue(b, c));
    }
}
