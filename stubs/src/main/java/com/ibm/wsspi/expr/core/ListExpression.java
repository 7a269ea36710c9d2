// Stand-in for the application server's expression SPI: a list expression, with its element expressions when it was
// written as a list.
package com.ibm.wsspi.expr.core;

public abstract class ListExpression extends Expression {
    private Expression[] exprs;

    protected ListExpression(ExpressionContext exprCtx) { super(exprCtx); }

    public Expression[] getExprs() { return exprs; }
    protected void setExprs(Expression[] exprs) { this.exprs = exprs; }
}
