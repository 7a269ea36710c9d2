/*
 * Builds a boolean test of whether a string operand is among a list of strings.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * string in (strings)
 */
public class InStr extends BaseOperator {

    public InStr() {
        super("IN", Type.BOOLEAN, Type.STRING, "in", ListType.STRING);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        // Both operands are evaluated on each run, and false is passed as the last argument of
        // contains, the same flag InStrList passes.
        return condition(ctx, c -> contains(strs(b, c), str(a, c), false));
    }
}
