/*
 * Builds a boolean test that inverts its single boolean operand, evaluated afresh on each run;
 * unlike the binary operators it reads only in[0].
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * not a
 */
public class Not extends BaseOperator {

    public Not() {
        super("not", Type.BOOLEAN, "not", Type.BOOLEAN);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0];
        return condition(ctx, c -> !bool(a, c));
    }
}
