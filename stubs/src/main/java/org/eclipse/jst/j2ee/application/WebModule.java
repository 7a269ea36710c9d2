// Stand-in for the J2EE application model: a web module and its context root.
package org.eclipse.jst.j2ee.application;

public class WebModule extends Module {
    private final String contextRoot;

    public WebModule(String uri, String altDD, String contextRoot) {
        super(uri, altDD);
        this.contextRoot = contextRoot;
    }

    public String getContextRoot() { return contextRoot; }
    public boolean isWebModule() { return true; }
}
