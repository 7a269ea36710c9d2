// Stand-in for the application server's expression SPI: what an operator expression is built with (the operator, its
// typed argument expressions in order, and the return type).
package com.ibm.wsspi.expr.operator;

import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.ExpressionContext;
import com.ibm.wsspi.expr.core.Type;

public class OperatorContext extends ExpressionContext {
    private final Operator operator;
    private final Expression[] expressions;

    public OperatorContext(Operator operator, Expression[] expressions, Type type, Object context, Language language) {
        super(type, context, language);
        this.operator = operator;
        this.expressions = expressions;
    }

    public Operator getOperator() { return operator; }
    public Expression[] getExpressions() { return expressions; }
}
