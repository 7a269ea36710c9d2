// Stand-in for the application server's applicationserver config model package (namespace http:///applicationserver.ecore).
package com.ibm.websphere.models.config.applicationserver;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;

public class ApplicationserverPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///applicationserver.ecore";
    public static final ApplicationserverPackage eINSTANCE = new ApplicationserverPackage();

    private ApplicationserverPackage() {
        super("applicationserver", eNS_URI, ApplicationserverFactory.eINSTANCE);
        EClass applicationServer = type(ApplicationServer.class, ProcessPackage.eINSTANCE.type("Component"));
    }
}
