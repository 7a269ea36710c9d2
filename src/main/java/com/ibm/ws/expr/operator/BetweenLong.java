/*
 * Matches long between long and long, with both bounds counting as inside; since createExpression
 * accepts an int in a long slot, 3 between 1L and 10L also fits.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * long between long and long, both bounds included.
 */
public class BetweenLong extends BaseOperator {

    public BetweenLong() {
        super("BETWEEN", Type.BOOLEAN, Type.LONG, "between", Type.LONG, "and", Type.LONG);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        return between(ctx, in);
    }
}
