/*
 * Builds a pattern-match test of a string against a pattern string, differing from Like only in
 * passing true instead of false as the last argument of like.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * string likeIgnoreCase pattern
 */
public class LikeIgnoreCase extends BaseOperator {

    public LikeIgnoreCase() {
        super("likeIgnoreCase", Type.BOOLEAN, Type.STRING, "likeIgnoreCase", Type.STRING);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        return condition(ctx, c -> like(str(a, c), str(b, c), true));
    }
}
