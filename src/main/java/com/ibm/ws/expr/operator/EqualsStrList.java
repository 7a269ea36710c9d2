/*
 * True when any element of the string list equals the string, compared case-sensitively. A null
 * element matches a null string, and a null or empty list always gives false.
 */
package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * list of strings = string: true if any element equals the string.
 */
public class EqualsStrList extends BaseOperator {

    public EqualsStrList() {
        super("=", Type.BOOLEAN, ListType.STRING, EQUALS, Type.STRING);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        return condition(ctx, c -> contains(strs(a, c), str(b, c), false));
    }
}
