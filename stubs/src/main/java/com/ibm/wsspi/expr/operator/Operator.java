// Stand-in for the application server's expression SPI: an operator, given as its pattern of input elements (a word,
// a String[] of alternative words, or the Type of an argument) and its return type.
package com.ibm.wsspi.expr.operator;

import com.ibm.wsspi.expr.core.Expression;
import com.ibm.wsspi.expr.core.Identifier;
import com.ibm.wsspi.expr.core.Type;
import java.util.Locale;

public abstract class Operator implements Identifier {
    private final String name;
    private final Type returnType;
    private final Object[] inputElements;

    protected Operator(String name, Type returnType, Object... inputElements) {
        this.name = name;
        this.returnType = returnType;
        this.inputElements = inputElements;
    }

    public abstract Expression createExpression(OperatorContext ctx) throws Exception;

    public String getName() { return name; }
    public String getDisplayName(Locale locale) { return name; }
    public Type getReturnType() { return returnType; }
    public Object[] getInputElements() { return inputElements; }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Object e : inputElements) {
            sb.append(e instanceof String[] ? String.join("|", (String[]) e) : String.valueOf(e)).append(' ');
        }
        return sb.append("-> ").append(returnType).toString();
    }
}
