// Stand-in for the application server's expression SPI: an expression with a boolean value.
package com.ibm.wsspi.expr.core;

import com.ibm.wsspi.expr.EvaluationContext;

public abstract class BooleanExpression extends Expression {
    protected BooleanExpression(ExpressionContext exprCtx) { super(exprCtx); }

    public abstract boolean evaluate(EvaluationContext ctx) throws Exception;
}
