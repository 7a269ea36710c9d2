// Stand-in for the application server's archive model (repackaged for this product): a method of a class.
package com.ibm.ws.xd.etools.java;

public class Method {
    private final String name;

    public Method(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
