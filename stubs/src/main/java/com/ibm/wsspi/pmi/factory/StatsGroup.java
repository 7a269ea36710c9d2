// Stand-in for the application server's PMI stats group: a named node of the PMI tree whose instances follow one
// statistics template.
package com.ibm.wsspi.pmi.factory;

public class StatsGroup {
    private final String name;
    private final String template;

    StatsGroup(String name, String template, StatsInstance parent) {
        this.name = name;
        this.template = template;
    }

    public String getName() { return name; }
    String getTemplate() { return template; }
}
