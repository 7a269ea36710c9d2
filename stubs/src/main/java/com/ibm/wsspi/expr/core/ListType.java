// Stand-in for the application server's expression SPI: the type of a list value, equal for equal element types.
package com.ibm.wsspi.expr.core;

import java.util.Objects;

public class ListType extends Type {
    public static final ListType EMPTY = new ListType(null);
    public static final ListType STRING = new ListType(Type.STRING);
    public static final ListType INT = new ListType(Type.INT);
    public static final ListType LONG = new ListType(Type.LONG);
    public static final ListType BOOLEAN = new ListType(Type.BOOLEAN);
    private static final ListType[] KNOWN = {STRING, INT, LONG, BOOLEAN};

    private final Type elementType;

    public ListType(Type elementType) {
        super("list(" + (elementType == null ? "" : elementType.toString()) + ")");
        this.elementType = elementType;
    }

    public static ListType findByElementType(Type elementType) {
        for (ListType t : KNOWN) {
            if (t.elementType.equals(elementType)) return t;
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ListType && Objects.equals(elementType, ((ListType) o).elementType);
    }

    @Override
    public int hashCode() { return Objects.hashCode(elementType); }
}
