// Stand-in for the application server's externalfileservices config model package (namespace http:///externalfileservices.ecore).
package com.ibm.websphere.models.config.externalfileservices;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.externalfileservices.impl.ExternalFileServicesFactoryImpl;
import com.ibm.websphere.models.config.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;

public class ExternalfileservicesPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///externalfileservices.ecore";
    public static final ExternalfileservicesPackage eINSTANCE = new ExternalfileservicesPackage();

    private ExternalfileservicesPackage() {
        super("externalfileservices", eNS_URI, ExternalFileServicesFactoryImpl.eINSTANCE);
        EClass service = type(ExternalFileService.class, ProcessPackage.eINSTANCE.type("Component"));
        EClass file = type(ExternalFile.class);
        attribute(service, "enable", BOOLEAN);
        contain(service, "externalFiles", file, true);
        attribute(file, "filePath", STRING);
        attribute(file, "readOnly", BOOLEAN);
        attribute(file, "hostname", STRING);
    }
}
