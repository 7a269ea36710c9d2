// Stand-in for the application server's archive model (repackaged for this product): a module of an application.
package com.ibm.ws.xd.etools.application;

public class Module {
    private final String uri;

    public Module(String uri) {
        this.uri = uri;
    }

    public String getUri() { return uri; }
    public boolean isWebModule() { return false; }
    public boolean isEjbModule() { return false; }
}
