/*
 * Holds a fixed int that evaluate returns without reading the evaluation context. It reports
 * itself as constant, and toString prints the bare decimal digits, so 42 prints as 42.
 */
package com.ibm.ws.expr;

import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.expr.core.ExpressionContext;
import com.ibm.wsspi.expr.core.IntExpression;
import com.ibm.wsspi.expr.core.Type;

/**
 * An int literal of an expression.
 */
public class IntConstant extends IntExpression {

    private final int value;

    public IntConstant(int value, Object context, Language language) {
        super(new ExpressionContext(Type.INT, context, language));
        this.value = value;
    }

    @Override
    public int evaluate(EvaluationContext ctx) {
        return value;
    }

    /**
     * Always true, because the value never changes after construction.
     */
    @Override
    public boolean isConstant() {
        return true;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
