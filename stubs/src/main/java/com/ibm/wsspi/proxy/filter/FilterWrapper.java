// Stand-in for the application server's description of a registered proxy filter.
package com.ibm.wsspi.proxy.filter;

public class FilterWrapper {
    private final String protocol;
    private final String name;
    private final String className;
    private final String description;
    private final FilterPointName filterPoint;
    private final int ordinal;

    public FilterWrapper(String protocol, String name, String className, String description, FilterPointName filterPoint,
            int ordinal) {
        this.protocol = protocol;
        this.name = name;
        this.className = className;
        this.description = description;
        this.filterPoint = filterPoint;
        this.ordinal = ordinal;
    }

    public String getDisplayName() { return name; }

    /** "HTTP" or "SIP" */
    public String getProtocol() { return protocol; }

    public String getClassName() { return className; }

    public FilterPointName getFilterPoint() { return filterPoint; }

    /** Within its filter point, a filter of a higher ordinal runs first. */
    public int getOrdinal() { return ordinal; }

    public String toString() {
        return protocol + " " + filterPoint + " " + ordinal + " " + name + " (" + className + ", " + description + ")";
    }
}
