package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * list of strings like in (patterns): true if any element matches any of the patterns.
 */
public class LikeInList extends BaseOperator {

    /**
     * Same keywords as LikeIn, but the left operand here is a list.
     */
    public LikeInList() {
        super("LIKEIN", Type.BOOLEAN, ListType.STRING, "like", "in", ListType.STRING);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        // True if any element matches any pattern; compared case-sensitively, like LikeIn.
        return condition(ctx, c -> likeAny(strs(a, c), strs(b, c), false));
    }
}
