/*
 * Matches int between int and int; the shared helper widens all three to long and tests lo <= x <=
 * hi, so 5 between 5 and 9 holds.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * int between int and int, both bounds included.
 */
public class BetweenInt extends BaseOperator {

    public BetweenInt() {
        super("BETWEEN", Type.BOOLEAN, Type.INT, "between", Type.INT, "and", Type.INT);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        return between(ctx, in);
    }
}
