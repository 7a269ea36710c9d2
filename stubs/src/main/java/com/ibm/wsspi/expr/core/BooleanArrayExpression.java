// Stand-in for the application server's expression SPI: a list expression with boolean values.
package com.ibm.wsspi.expr.core;

import com.ibm.wsspi.expr.EvaluationContext;

public abstract class BooleanArrayExpression extends ListExpression {
    protected BooleanArrayExpression(ExpressionContext exprCtx) { super(exprCtx); }

    public abstract boolean[] evaluate(EvaluationContext ctx) throws Exception;
}
