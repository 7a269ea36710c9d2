// Stand-in for the application server's pmirm config model: the trace level kind values.
package com.ibm.websphere.models.config.pmirm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

/**
 * get matches literals exactly, giving null otherwise; values run from 0 (NONE) to 3 (DEBUG).
 */
public enum TraceLevelKind implements Enumerator {
    NONE_LITERAL(0, "NONE"),
    HOPS_LITERAL(1, "HOPS"),
    PERF_DEBUG_LITERAL(2, "PERF_DEBUG"),
    DEBUG_LITERAL(3, "DEBUG");

    public static final List<TraceLevelKind> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

    private final int value;
    private final String literal;

    TraceLevelKind(int value, String literal) {
        this.value = value;
        this.literal = literal;
    }

    public static TraceLevelKind get(String literal) {
        for (TraceLevelKind v : VALUES) {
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
