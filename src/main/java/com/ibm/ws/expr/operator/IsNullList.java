/*
 * Builds a boolean test over a string list operand as the exact negation of IsNotNullList,
 * inverting hasElement on the same evaluated list.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * list is null: true if the list has no element.
 */
public class IsNullList extends BaseOperator {

    public IsNullList() {
        super("IS NULL", Type.BOOLEAN, ListType.STRING, "is", "null");
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0];
        return condition(ctx, c -> !hasElement(strs(a, c)));
    }
}
