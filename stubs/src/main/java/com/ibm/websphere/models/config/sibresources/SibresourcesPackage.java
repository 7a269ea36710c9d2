// Stand-in for the application server's service integration bus config model package.
package com.ibm.websphere.models.config.sibresources;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

public class SibresourcesPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/6.0/sibresources.xmi";
    public static final SibresourcesPackage eINSTANCE = new SibresourcesPackage();

    private SibresourcesPackage() {
        super("sibresources", eNS_URI, SibresourcesFactory.eINSTANCE);
        EClass destination = type(SIBAbstractDestination.class);
        destination.setAbstract(true);
        attribute(destination, "identifier", STRING);
        type(SIBQueue.class, destination);
    }
}
