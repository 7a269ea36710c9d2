// Stand-in for the application server's admin command framework: a declared command parameter.
package com.ibm.websphere.management.cmdframework.commandmetadata;

public class ParameterMetadata {
    private final String name;
    private final String type;
    private final boolean required;

    public ParameterMetadata(String name, String type, boolean required) {
        this.name = name;
        this.type = type;
        this.required = required;
    }

    public String getName() { return name; }

    /** The Java type of the value: String, Integer, Long or Boolean (java.lang). */
    public String getType() { return type; }

    public boolean isRequired() { return required; }
}
