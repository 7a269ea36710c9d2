// Stand-in for the application server's middleware application config model: the state of an edition.
package com.ibm.websphere.models.config.middlewareapp;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Unlike an EMF-generated enum, this stub has no static get or getByName lookup.
 */
public enum MiddlewareAppEditionState implements Enumerator {
    ACTIVE_LITERAL(0, "ACTIVE"),
    INACTIVE_LITERAL(1, "INACTIVE");

    private final int value;
    private final String literal;

    MiddlewareAppEditionState(int value, String literal) {
        this.value = value;
        this.literal = literal;
    }

    public int getValue() { return value; }
    public String getName() { return literal; }
    public String getLiteral() { return literal; }
    @Override public String toString() { return literal; }
}
