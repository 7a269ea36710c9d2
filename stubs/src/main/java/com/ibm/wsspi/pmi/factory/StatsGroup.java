// Stand-in for the application server's PMI stats group: a named node of the PMI tree whose instances follow one
// statistics template.
package com.ibm.wsspi.pmi.factory;

public class StatsGroup {
    private final String template;

    StatsGroup(String template) { this.template = template; }

    String getTemplate() { return template; }
}
