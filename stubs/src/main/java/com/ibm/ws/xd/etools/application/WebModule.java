// Stand-in for the application server's archive model (repackaged for this product): a web module and its context root.
package com.ibm.ws.xd.etools.application;

public class WebModule extends Module {
    private final String contextRoot;

    public WebModule(String uri, String contextRoot) {
        super(uri);
        this.contextRoot = contextRoot;
    }

    public String getContextRoot() { return contextRoot; }
    public boolean isWebModule() { return true; }
}
