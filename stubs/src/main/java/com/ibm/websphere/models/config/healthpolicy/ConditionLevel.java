// Stand-in for the application server's health policy config model: the detection level values.
package com.ibm.websphere.models.config.healthpolicy;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Unlike an EMF-generated enum, this stub has no static get or getByName lookup.
 */
public enum ConditionLevel implements Enumerator {
    AGGRESSIVE_LITERAL(0, "AGGRESSIVE"),
    NORMAL_LITERAL(1, "NORMAL"),
    CONSERVATIVE_LITERAL(2, "CONSERVATIVE");

    private final int value;
    private final String literal;

    ConditionLevel(int value, String literal) {
        this.value = value;
        this.literal = literal;
    }

    public int getValue() { return value; }
    public String getName() { return literal; }
    public String getLiteral() { return literal; }
    @Override public String toString() { return literal; }
}
