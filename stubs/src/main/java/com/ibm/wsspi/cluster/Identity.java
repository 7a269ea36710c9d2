// Stand-in for the application server's cluster identity: a set of name/value pairs naming a cluster or a member.
package com.ibm.wsspi.cluster;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Identity {
    private final Map properties;

    public Identity(Map properties) {
        this.properties = Collections.unmodifiableMap(new HashMap(properties));
    }

    public Map getProperties() {
        return properties;
    }

    public boolean equals(Object o) {
        return o instanceof Identity && ((Identity) o).properties.equals(properties);
    }

    public int hashCode() {
        return properties.hashCode();
    }

    public String toString() {
        return properties.toString();
    }
}
