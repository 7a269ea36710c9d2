// Stand-in for the application server's pmirm config model: the p m i r m filter type values.
package com.ibm.websphere.models.config.pmirm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.eclipse.emf.common.util.Enumerator;

/**
 * get matches literals exactly, case included, and gives null for no match or null.
 */
public enum PMIRMFilterType implements Enumerator {
    URI_LITERAL(0, "URI"),
    EJB_LITERAL(1, "EJB"),
    JMS_LITERAL(2, "JMS"),
    SOURCE_IP_LITERAL(3, "SOURCE_IP"),
    WEB_SERVICES_OPERATION_LITERAL(4, "WEB_SERVICES_OPERATION");

    public static final List<PMIRMFilterType> VALUES = Collections.unmodifiableList(Arrays.asList(values()));

    private final int value;
    private final String literal;

    PMIRMFilterType(int value, String literal) {
        this.value = value;
        this.literal = literal;
    }

    public static PMIRMFilterType get(String literal) {
        for (PMIRMFilterType v : VALUES) {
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
