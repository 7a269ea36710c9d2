/*
 * Picks one of two string arguments by a boolean. The condition is evaluated first, and only the
 * chosen branch is evaluated after it; the result is null when that branch yields null.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.StringExpression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * condition ? string : string
 */
public class CondStr extends BaseOperator {

    public CondStr() {
        super("?", Type.STRING, Type.BOOLEAN, "?", Type.STRING, ":", Type.STRING);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        return new StringExpression(ctx) {
            @Override
            public String evaluate(EvaluationContext c) throws Exception {
                // The branch that is not chosen is never evaluated.
                return bool(a, c) ? str(b, c) : str(in[2], c);
            }
        };
    }
}
