// Stand-in for the application server's admin service config model package (namespace http://www.ibm.com/websphere/appserver/schemas/5.0/adminservice.xmi).
package com.ibm.websphere.models.config.adminservice;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Builds the admin service model at class load: AdminService extends Service, holding connectors
 * and referencing one preferred connector.
 */
public class AdminservicePackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/5.0/adminservice.xmi";
    public static final AdminservicePackage eINSTANCE = new AdminservicePackage();

    private AdminservicePackage() {
        super("adminservice", eNS_URI, AdminserviceFactory.eINSTANCE);
        EClass adminService = type(AdminService.class, ProcessPackage.eINSTANCE.type("Service"));
        attribute(adminService, "standalone", BOOLEAN, false);
        EClass jmxConnector = type(JMXConnector.class);
        type(SOAPConnector.class, jmxConnector);
        contain(jmxConnector, "properties", com.ibm.websphere.models.config.properties.PropertiesPackage.eINSTANCE.type("Property"), true);
        contain(adminService, "connectors", jmxConnector, true);
        reference(adminService, "preferredConnector", jmxConnector, false);
    }
}
