// Stand-in for the application server's expression SPI: an expression with a int value.
package com.ibm.wsspi.expr.core;

import com.ibm.wsspi.expr.EvaluationContext;

public abstract class IntExpression extends Expression {
    protected IntExpression(ExpressionContext exprCtx) { super(exprCtx); }

    public abstract int evaluate(EvaluationContext ctx) throws Exception;
}
