// Stand-in for the Java model of the J2EE tools: a method of a class.
package org.eclipse.jem.java;

public class Method {
    private final String name;

    public Method(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
