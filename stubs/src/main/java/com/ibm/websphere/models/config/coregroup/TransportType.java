// Stand-in for the application server's core group config model: the TransportType values.
package com.ibm.websphere.models.config.coregroup;

import org.eclipse.emf.common.util.Enumerator;

public enum TransportType implements Enumerator {
    MULTICAST(0, "MULTICAST"),
    UNICAST(1, "UNICAST"),
    CHANNEL_FRAMEWORK(2, "CHANNEL_FRAMEWORK");

    public static final TransportType MULTICAST_LITERAL = MULTICAST;
    public static final TransportType UNICAST_LITERAL = UNICAST;
    public static final TransportType CHANNEL_FRAMEWORK_LITERAL = CHANNEL_FRAMEWORK;

    private final int value;
    private final String literal;

    TransportType(int value, String literal) {
        this.value = value;
        this.literal = literal;
    }

    public int getValue() { return value; }
    public String getName() { return name(); }
    public String getLiteral() { return literal; }
}
