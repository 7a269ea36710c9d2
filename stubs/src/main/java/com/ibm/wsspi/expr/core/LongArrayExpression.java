// Stand-in for the application server's expression SPI: a list expression with long values.
package com.ibm.wsspi.expr.core;

import com.ibm.wsspi.expr.EvaluationContext;

public abstract class LongArrayExpression extends ListExpression {
    protected LongArrayExpression(ExpressionContext exprCtx) { super(exprCtx); }

    public abstract long[] evaluate(EvaluationContext ctx) throws Exception;
}
