/*
 * True when any element of the int list equals the int. The list is widened to long[] by longs, so
 * a null list turns into an empty array and gives false, as an empty list does.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.IntArrayExpression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * list of ints = int: true if any element equals the int.
 */
public class EqualsIntList extends BaseOperator {

    public EqualsIntList() {
        super("=", Type.BOOLEAN, ListType.INT, EQUALS, Type.INT);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        return condition(ctx, c -> contains(longs(((IntArrayExpression)a).evaluate(c)), longValue(b, c)));
    }
}
