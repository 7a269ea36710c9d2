// Stand-in for the application server's expression SPI: a list expression with int values.
package com.ibm.wsspi.expr.core;

import com.ibm.wsspi.expr.EvaluationContext;

public abstract class IntArrayExpression extends ListExpression {
    protected IntArrayExpression(ExpressionContext exprCtx) { super(exprCtx); }

    public abstract int[] evaluate(EvaluationContext ctx) throws Exception;
}
