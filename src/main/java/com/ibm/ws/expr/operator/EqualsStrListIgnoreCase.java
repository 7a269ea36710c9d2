package com.ibm.ws.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.ListType;
import com.ibm.wsspi.expr.core.Type;
import com.ibm.wsspi.expr.operator.OperatorContext;

/**
 * list of strings equalsIgnoreCase string: true if any element equals the string, ignoring case.
 */
public class EqualsStrListIgnoreCase extends BaseOperator {

    public EqualsStrListIgnoreCase() {
        super("equalsIgnoreCase", Type.BOOLEAN, ListType.STRING, "equalsIgnoreCase", Type.STRING);
    }

    @Override
    Expression create(OperatorContext ctx, final Expression[] in) {
        final Expression a = in[0], b = in[1];
        // Same as the = form but ignoring case: ('A', 'b') equalsIgnoreCase 'B' is true; a null
        // list is false.
        return condition(ctx, c -> contains(strs(a, c), str(b, c), true));
    }
}
