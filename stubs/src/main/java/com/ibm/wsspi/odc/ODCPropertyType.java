// Stand-in for the application server's ODC property value types.
package com.ibm.wsspi.odc;

public final class ODCPropertyType {
    public static final ODCPropertyType STRING = new ODCPropertyType("string");
    public static final ODCPropertyType INT = new ODCPropertyType("int");
    public static final ODCPropertyType LONG = new ODCPropertyType("long");
    public static final ODCPropertyType FLOAT = new ODCPropertyType("float");
    public static final ODCPropertyType DOUBLE = new ODCPropertyType("double");
    public static final ODCPropertyType BOOLEAN = new ODCPropertyType("boolean");
    public static final ODCPropertyType OBJECT = new ODCPropertyType("object");

    private final String name;

    private ODCPropertyType(String name) {
        this.name = name;
    }

    /** Converts the text form of a value to this type; OBJECT values stay text. */
    public Object fromString(String s) {
        if (s == null || this == STRING || this == OBJECT) return s;
        s = s.trim();
        if (this == INT) return Integer.valueOf(s);
        if (this == LONG) return Long.valueOf(s);
        if (this == FLOAT) return Float.valueOf(s);
        if (this == DOUBLE) return Double.valueOf(s);
        return Boolean.valueOf(s);
    }

    public String toString() {
        return name;
    }
}
