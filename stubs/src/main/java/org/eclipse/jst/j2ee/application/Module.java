// Stand-in for the J2EE application model: a module of an application (application.xml).
package org.eclipse.jst.j2ee.application;

public class Module {
    private final String uri;
    private final String altDD;

    public Module(String uri, String altDD) {
        this.uri = uri;
        this.altDD = altDD;
    }

    public String getUri() { return uri; }
    public String getAltDD() { return altDD; }
    public boolean isWebModule() { return false; }
    public boolean isEjbModule() { return false; }

    public String toString() { return uri; }
}
