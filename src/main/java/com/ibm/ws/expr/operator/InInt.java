/*
 * The pattern is value in list, so the int comes first and the list second, the reverse of
 * EqualsIntList. True when the list, widened to long[], holds the value; false for a null or empty
 * list.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.IntArrayExpression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * int in (ints)
 */
public class InInt extends BaseOperator {

    public InInt() {
        super("IN", Type.BOOLEAN, Type.INT, "in", ListType.INT);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        return condition(ctx, c -> contains(longs(((IntArrayExpression)b).evaluate(c)), longValue(a, c)));
    }
}
