// Stand-in for the application server's webserver config model: the admin protocol kind values.
package com.ibm.websphere.models.config.webserver;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

public enum AdminProtocolKind implements Enumerator {
    HTTP_LITERAL(0, "HTTP"),
    HTTPS_LITERAL(1, "HTTPS");

    public static final List<AdminProtocolKind> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

    private final int value;
    private final String literal;

    AdminProtocolKind(int value, String literal) {
        this.value = value;
        this.literal = literal;
    }

    /**
     * Only literal lookup here; EMF enums also offer lookup by value.
     */
    public static AdminProtocolKind get(String literal) {
        for (AdminProtocolKind v : VALUES) {
            if (v.literal.equals(literal)) {
                return v;
            }
        }
        return null;
    }

    public int getValue() { return value; }
    public String getName() { return literal; }
    public String getLiteral() { return literal; }
    @Override public String toString() { return literal; }
}
