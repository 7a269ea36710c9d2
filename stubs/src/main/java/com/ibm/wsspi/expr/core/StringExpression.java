// Stand-in for the application server's expression SPI: an expression with a String value.
package com.ibm.wsspi.expr.core;

import com.ibm.wsspi.expr.EvaluationContext;

public abstract class StringExpression extends Expression {
    protected StringExpression(ExpressionContext exprCtx) { super(exprCtx); }

    public abstract String evaluate(EvaluationContext ctx) throws Exception;
}
