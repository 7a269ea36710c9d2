/*
 * Builds a boolean test of a string list against one pattern by wrapping the evaluated pattern in
 * a one-element array, so likeAny handles it like a pattern list.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * list of strings like pattern: true if any element matches.
 */
public class LikeList extends BaseOperator {

    public LikeList() {
        super("like", Type.BOOLEAN, ListType.STRING, "like", Type.STRING);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        return condition(ctx, c -> likeAny(strs(a, c), new String[] {str(b, c)}, false));
    }
}
