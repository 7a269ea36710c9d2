// Stand-in for the application server's proxy config model: the transport protocol kind values.
package com.ibm.websphere.models.config.proxy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

public enum TransportProtocolKind implements Enumerator {
    CLIENTPROTOCOL_LITERAL(0, "ClientProtocol"),
    HTTP_LITERAL(1, "HTTP"),
    HTTPS_LITERAL(2, "HTTPS");

    public static final List<TransportProtocolKind> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

    private final int value;
    private final String literal;

    TransportProtocolKind(int value, String literal) {
        this.value = value;
        this.literal = literal;
    }

    public static TransportProtocolKind get(String literal) {
        for (TransportProtocolKind v : VALUES) {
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
