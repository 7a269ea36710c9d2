package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * string like pattern, where '%' stands for any characters and '_' for one.
 */
public class Like extends BaseOperator {

    /**
     * The left operand is the value and the right operand is the pattern.
     */
    public Like() {
        super("like", Type.BOOLEAN, Type.STRING, "like", Type.STRING);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        // The flag false makes this the case-sensitive form; LikeIgnoreCase passes true.
        return condition(ctx, c -> like(str(a, c), str(b, c), false));
    }
}
