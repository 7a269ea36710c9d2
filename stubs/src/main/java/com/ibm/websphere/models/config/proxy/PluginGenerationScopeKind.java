// Stand-in for the application server's proxy config model: the plugin generation scope kind values.
package com.ibm.websphere.models.config.proxy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

public enum PluginGenerationScopeKind implements Enumerator {
    NONE_LITERAL(0, "None"),
    SERVER_LITERAL(1, "Server"),
    NODE_LITERAL(2, "Node"),
    CLUSTER_LITERAL(3, "Cluster"),
    CELL_LITERAL(4, "Cell");

    public static final List<PluginGenerationScopeKind> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

    private final int value;
    private final String literal;

    PluginGenerationScopeKind(int value, String literal) {
        this.value = value;
        this.literal = literal;
    }

    public static PluginGenerationScopeKind get(String literal) {
        for (PluginGenerationScopeKind v : VALUES) {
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
