/*
 * True when any element of the long list equals the right-hand value, which may be an int or a
 * long. A null or empty list yields false because contains never enters its loop.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.LongArrayExpression;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * list of longs = long: true if any element equals the long.
 */
public class EqualsLongList extends BaseOperator {

    public EqualsLongList() {
        super("=", Type.BOOLEAN, ListType.LONG, EQUALS, Type.LONG);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        return condition(ctx, c -> contains(((LongArrayExpression)a).evaluate(c), longValue(b, c)));
    }
}
