// Stand-in for the application server's expression SPI: a list expression with String values.
package com.ibm.wsspi.expr.core;

import com.ibm.wsspi.expr.EvaluationContext;

public abstract class StringArrayExpression extends ListExpression {
    protected StringArrayExpression(ExpressionContext exprCtx) { super(exprCtx); }

    public abstract String[] evaluate(EvaluationContext ctx) throws Exception;
}
