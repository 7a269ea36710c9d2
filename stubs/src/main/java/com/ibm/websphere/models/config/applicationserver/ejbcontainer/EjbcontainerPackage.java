// Stand-in for the application server's EJB container config model package.
package com.ibm.websphere.models.config.applicationserver.ejbcontainer;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.process.ProcessPackage;

public class EjbcontainerPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///applicationserver.ejbcontainer.ecore";
    public static final EjbcontainerPackage eINSTANCE = new EjbcontainerPackage();

    private EjbcontainerPackage() {
        super("applicationserver.ejbcontainer", eNS_URI, EjbcontainerFactory.eINSTANCE);
        // EJBContainer gets no features of its own here, while the server's model gives it
        // several, such as passivationDirectory.
        type(EJBContainer.class, ProcessPackage.eINSTANCE.type("Component"));
    }
}
