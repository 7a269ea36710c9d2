// Stand-in for the application server's data replication server config model package (namespace http://www.ibm.com/websphere/appserver/schemas/5.0/datareplicationserver.xmi).
package com.ibm.websphere.models.config.datareplicationserver;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.process.ProcessPackage;
import org.eclipse.emf.ecore.EClass;

public class DatareplicationserverPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/5.0/datareplicationserver.xmi";
    public static final DatareplicationserverPackage eINSTANCE = new DatareplicationserverPackage();

    private DatareplicationserverPackage() {
        super("datareplicationserver", eNS_URI, DatareplicationserverFactory.eINSTANCE);
        EClass systemMessageServer = type(SystemMessageServer.class, ProcessPackage.eINSTANCE.type("Component"));
        attribute(systemMessageServer, "brokerName", STRING, false);
        attribute(systemMessageServer, "domainName", STRING, false);
        attribute(systemMessageServer, "enable", BOOLEAN, false);
    }
}
