/*
 * Holds the text of a quoted literal: evaluate and getName both return it unchanged and isConstant
 * is always true. toString wraps the text in single quotes, so abc prints as 'abc'.
 */
package com.ibm.ws.expr;

import com.ibm.wsspi.expr.EvaluationContext;
import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.expr.core.ExpressionContext;
import com.ibm.wsspi.expr.core.StringExpression;
import com.ibm.wsspi.expr.core.Type;

/**
 * A quoted string literal of an expression.
 */
public class StringLiteral extends StringExpression {

    private final String name;

    public StringLiteral(String name, Object context, Language language) {
        super(new ExpressionContext(Type.STRING, context, language));
        this.name = name;
    }

    /**
     * The text between the quotes.
     */
    public String getName() {
        return name;
    }

    @Override
    public String evaluate(EvaluationContext ctx) {
        // Ignores the context, so the same text comes back on every evaluation.
        return name;
    }

    @Override
    public boolean isConstant() {
        return true;
    }

    @Override
    public String toString() {
        return "'" + name + "'";
    }
}
