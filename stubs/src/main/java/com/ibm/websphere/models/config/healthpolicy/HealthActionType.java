// Stand-in for the application server's health policy config model: the health action type values.
package com.ibm.websphere.models.config.healthpolicy;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Unlike an EMF-generated enum, this stub has no static get or getByName lookup.
 */
public enum HealthActionType implements Enumerator {
    RESTART_LITERAL(0, "RESTART"),
    THREADDUMP_LITERAL(1, "THREADDUMP"),
    HEAPDUMP_LITERAL(2, "HEAPDUMP"),
    SETMAINTENANCEMODE_LITERAL(3, "SETMAINTENANCEMODE"),
    UNSETMAINTENANCEMODE_LITERAL(4, "UNSETMAINTENANCEMODE"),
    CUSTOM_LITERAL(5, "CUSTOM"),
    SETMAINTENANCEMODE_BREAK_LITERAL(6, "SETMAINTENANCEMODE_BREAK"),
    SETMAINTENANCEMODE_STOP_LITERAL(7, "SETMAINTENANCEMODE_STOP");

    private final int value;
    private final String literal;

    HealthActionType(int value, String literal) {
        this.value = value;
        this.literal = literal;
    }

    public int getValue() { return value; }
    public String getName() { return literal; }
    public String getLiteral() { return literal; }
    @Override public String toString() { return literal; }
}
