// Stand-in for the application server's data replication client config model package (namespace http://www.ibm.com/websphere/appserver/schemas/5.0/multibroker.drsclient.xmi).
package com.ibm.websphere.models.config.multibroker.drsclient;

import com.ibm.websphere.models.config.base.ConfigPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Declares DataReplication with a single messageBrokerDomainName string.
 */
public class DrsclientPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/5.0/multibroker.drsclient.xmi";
    public static final DrsclientPackage eINSTANCE = new DrsclientPackage();

    private DrsclientPackage() {
        super("multibroker.drsclient", eNS_URI, DrsclientFactory.eINSTANCE);
        EClass dataReplication = type(DataReplication.class);
        attribute(dataReplication, "messageBrokerDomainName", STRING, false);
    }
}
