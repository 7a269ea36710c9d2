// Stand-in for the application server's expression SPI: the type of an expression's value.
package com.ibm.wsspi.expr.core;

public class Type {
    public static final Type BOOLEAN = new Type("boolean");
    public static final Type INT = new Type("int");
    public static final Type LONG = new Type("long");
    public static final Type STRING = new Type("string");

    private final String name;

    protected Type(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
