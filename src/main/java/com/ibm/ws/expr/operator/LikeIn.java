package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * string like in (patterns): true if the value matches any of the patterns.
 */
public class LikeIn extends BaseOperator {

    /**
     * Reads as: string LIKE IN list of patterns.
     */
    public LikeIn() {
        super("LIKEIN", Type.BOOLEAN, Type.STRING, "like", "in", ListType.STRING);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        // The single value is wrapped in a one-element array so that likeAny can serve both the
        // single-value and the list forms.
        return condition(ctx, c -> likeAny(new String[] {str(a, c)}, strs(b, c), false));
    }
}
