/*
 * Builds a boolean condition that returns true on every evaluation and reads nothing from the
 * input array.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * The constant true.
 */
public class True extends BaseOperator {

    public True() {
        super("true", Type.BOOLEAN, "true");
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        return condition(ctx, c -> true);
    }
}
