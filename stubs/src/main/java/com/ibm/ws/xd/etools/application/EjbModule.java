// Stand-in for the application server's archive model (repackaged for this product): an EJB module.
package com.ibm.ws.xd.etools.application;

public class EjbModule extends Module {
    public EjbModule(String uri) {
        super(uri);
    }

    public boolean isEjbModule() { return true; }
}
