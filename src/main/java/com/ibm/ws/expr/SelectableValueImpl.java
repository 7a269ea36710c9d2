package com.ibm.ws.expr;

import com.ibm.wsspi.expr.operand.SelectableValue;

import java.util.Locale;

/**
 * A value offered for an operand; one with an int value may be written by name where an int is expected.
 */
public class SelectableValueImpl implements SelectableValue {

    private final String name;
    /**
     * Null when the value has no int form.
     */
    private final Integer intValue;

    public SelectableValueImpl(String name) {
        this(name, null);
    }

    public SelectableValueImpl(String name, Integer intValue) {
        this.name = name;
        this.intValue = intValue;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName(Locale locale) {
        return name;
    }

    public boolean hasIntValue() {
        return intValue != null;
    }

    public int getIntValue() {
        // Call only when hasIntValue() is true; unboxing a null value throws NullPointerException.
        return intValue.intValue();
    }
}
