// Stand-in for the application server's expression SPI: what an operand expression is built with, including the
// field values written after the operand name.
package com.ibm.wsspi.expr.operand;

import com.ibm.wsspi.expr.Language;
import com.ibm.wsspi.expr.core.ExpressionContext;
import com.ibm.wsspi.expr.core.Type;

public class OperandContext extends ExpressionContext {
    private final Object[] fieldValues;

    public OperandContext(Type type, Object[] fieldValues, Object context, Language language) {
        super(type, context, language);
        this.fieldValues = fieldValues;
    }

    public Object[] getFieldValues() { return fieldValues; }
}
