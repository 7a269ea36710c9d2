/*
 * Builds a condition that yields false without touching its context; the pattern has no Type
 * element, so it takes no arguments.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * The constant false.
 */
public class False extends BaseOperator {

    public False() {
        super("false", Type.BOOLEAN, "false");
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        return condition(ctx, c -> false);
    }
}
