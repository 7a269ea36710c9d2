/*
 * Joins two string arguments, evaluating the left one first. A null from either side becomes empty
 * text, so null + 'x' gives 'x' and two nulls give an empty string rather than null.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.StringExpression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

import java.util.Objects;

/**
 * string + string; an absent value counts as empty.
 */
public class Concat extends BaseOperator {

    public Concat() {
        super("+", Type.STRING, Type.STRING, "+", Type.STRING);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        return new StringExpression(ctx) {
            @Override
            public String evaluate(EvaluationContext c) throws Exception {
                // Objects.toString avoids the text "null" that plain concatenation would produce.
                return Objects.toString(str(a, c), "") + Objects.toString(str(b, c), "");
            }
        };
    }
}
