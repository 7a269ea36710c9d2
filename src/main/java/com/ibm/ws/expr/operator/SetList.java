/*
 * Builds a boolean test on a string list operand by passing the evaluated list to hasElement, the
 * same decision IsNotNullList makes under another name.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * list set: true if the list has an element.
 */
public class SetList extends BaseOperator {

    public SetList() {
        super("set", Type.BOOLEAN, ListType.STRING, "set");
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0];
        return condition(ctx, c -> hasElement(strs(a, c)));
    }
}
