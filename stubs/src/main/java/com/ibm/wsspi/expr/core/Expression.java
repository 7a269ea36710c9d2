// Stand-in for the application server's expression SPI: a typed node of an expression tree.
package com.ibm.wsspi.expr.core;

public abstract class Expression {
    private final ExpressionContext exprCtx;
    private String string;

    protected Expression(ExpressionContext exprCtx) { this.exprCtx = exprCtx; }

    public ExpressionContext getExpressionContext() { return exprCtx; }
    public Type getType() { return exprCtx.getType(); }
    /** A constant evaluates to the same value without an evaluation context. */
    public boolean isConstant() { return false; }
    public void setString(String string) { this.string = string; }

    @Override
    public String toString() { return string != null ? string : getType().toString(); }
}
