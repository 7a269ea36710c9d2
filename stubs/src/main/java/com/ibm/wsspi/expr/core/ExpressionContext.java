// Stand-in for the application server's expression SPI: what an expression is built with (its type, the caller's
// compile context and the language).
package com.ibm.wsspi.expr.core;

import com.ibm.wsspi.expr.Language;

public class ExpressionContext {
    private Type type;
    private final Object context;
    private final Language language;

    public ExpressionContext(Type type, Object context, Language language) {
        this.type = type;
        this.context = context;
        this.language = language;
    }

    public Type getType() { return type; }
    public void setType(Type type) { this.type = type; }
    public Object getContext() { return context; }
    public Language getLanguage() { return language; }
}
