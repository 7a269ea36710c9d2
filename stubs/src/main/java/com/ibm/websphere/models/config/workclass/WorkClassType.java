// Stand-in for the application server's work class config model: the request type a work class applies to.
package com.ibm.websphere.models.config.workclass;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

public enum WorkClassType implements Enumerator {
    HTTPWORKCLASS_LITERAL(0, "HTTPWORKCLASS"),
    IIOPWORKCLASS_LITERAL(1, "IIOPWORKCLASS"),
    SOAPWORKCLASS_LITERAL(2, "SOAPWORKCLASS"),
    JMSWORKCLASS_LITERAL(3, "JMSWORKCLASS");

    public static final List<WorkClassType> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

    private final int value;
    private final String literal;

    WorkClassType(int value, String literal) {
        this.value = value;
        this.literal = literal;
    }

    public static WorkClassType get(int value) {
        for (WorkClassType type : VALUES) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    public static WorkClassType get(String literal) {
        for (WorkClassType type : VALUES) {
            if (type.literal.equals(literal)) {
                return type;
            }
        }
        return null;
    }

    public int getValue() { return value; }
    public String getName() { return literal; }
    public String getLiteral() { return literal; }
    @Override public String toString() { return literal; }
}
