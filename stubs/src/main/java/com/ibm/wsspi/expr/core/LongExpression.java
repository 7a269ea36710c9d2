// Stand-in for the application server's expression SPI: an expression with a long value.
package com.ibm.wsspi.expr.core;

import com.ibm.wsspi.expr.EvaluationContext;

public abstract class LongExpression extends Expression {
    protected LongExpression(ExpressionContext exprCtx) { super(exprCtx); }

    public abstract long evaluate(EvaluationContext ctx) throws Exception;
}
