package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * a and b; b is evaluated only when a is true.
 */
public class And extends BaseOperator {

    public And() {
        super("and", Type.BOOLEAN, Type.BOOLEAN, "and", Type.BOOLEAN);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        // Java && short-circuits: when a is false, b is never evaluated, so its exceptions cannot
        // surface.
        return condition(ctx, c -> bool(a, c) && bool(b, c));
    }
}
