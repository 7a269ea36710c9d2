// Stand-in for the J2EE application model: an EJB module.
package org.eclipse.jst.j2ee.application;

public class EjbModule extends Module {
    public EjbModule(String uri, String altDD) {
        super(uri, altDD);
    }

    public boolean isEjbModule() { return true; }
}
