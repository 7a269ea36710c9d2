/*
 * Holds a fixed long that evaluate returns whatever the evaluation context holds. It reports
 * itself as constant and prints with a trailing L, so 5 prints as 5L, which sets it apart from an
 * int literal when printed.
 */
package com.ibm.ws.expr;

import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.expr.core.ExpressionContext;
import com.ibm.wsspi.expr.core.LongExpression;
import com.ibm.wsspi.expr.core.Type;

/**
 * A long literal of an expression, written with a trailing L.
 */
public class LongConstant extends LongExpression {

    private final long value;

    public LongConstant(long value, Object context, Language language) {
        super(new ExpressionContext(Type.LONG, context, language));
        this.value = value;
    }

    @Override
    public long evaluate(EvaluationContext ctx) {
        return value;
    }

    @Override
    public boolean isConstant() {
        return true;
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
