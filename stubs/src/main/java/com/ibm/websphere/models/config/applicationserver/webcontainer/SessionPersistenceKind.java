// Stand-in for the application server's applicationserver webcontainer config model: the session persistence kind values.
package com.ibm.websphere.models.config.applicationserver.webcontainer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

public enum SessionPersistenceKind implements Enumerator {
    NONE_LITERAL(0, "NONE"),
    DATABASE_LITERAL(1, "DATABASE"),
    DATA_REPLICATION_LITERAL(2, "DATA_REPLICATION");

    public static final List<SessionPersistenceKind> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

    private final int value;
    private final String literal;

    SessionPersistenceKind(int value, String literal) {
        this.value = value;
        this.literal = literal;
    }

    public static SessionPersistenceKind get(String literal) {
        for (SessionPersistenceKind v : VALUES) {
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
