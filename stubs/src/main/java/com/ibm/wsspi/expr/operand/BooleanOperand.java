// Stand-in for the application server's expression SPI: an operand that is a condition by itself (no operator).
package com.ibm.wsspi.expr.operand;

import com.ibm.wsspi.expr.core.Type;

public abstract class BooleanOperand extends Operand {
    protected BooleanOperand(String name, FieldName... fieldNames) {
        super(name, new Type[] {Type.BOOLEAN}, fieldNames);
    }
}
