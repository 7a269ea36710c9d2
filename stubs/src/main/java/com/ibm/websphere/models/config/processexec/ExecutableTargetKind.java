// Stand-in for the application server's processexec config model: what a Java process definition's target names.
package com.ibm.websphere.models.config.processexec;

import org.eclipse.emf.common.util.Enumerator;

public enum ExecutableTargetKind implements Enumerator {
    JAVA_CLASS_LITERAL(0, "JAVA_CLASS"),
    EXECUTABLE_JAR_LITERAL(1, "EXECUTABLE_JAR");

    private final int value;
    private final String literal;

    ExecutableTargetKind(int value, String literal) {
        this.value = value;
        this.literal = literal;
    }

    /** The kind of that literal, or null. */
    public static ExecutableTargetKind get(String literal) {
        for (ExecutableTargetKind kind : values()) {
            if (kind.literal.equals(literal)) {
                return kind;
            }
        }
        return null;
    }

    public int getValue() { return value; }
    public String getName() { return literal; }
    public String getLiteral() { return literal; }
    @Override public String toString() { return literal; }
}
