// Stand-in for the application server's replication domain config model package (namespace http://www.ibm.com/websphere/appserver/schemas/5.0/multibroker.xmi).
package com.ibm.websphere.models.config.multibroker;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.ipc.IpcPackage;
import com.ibm.websphere.models.config.multibroker.drsclient.DrsclientPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Both domain types are named and hold routing entry lists; only MultibrokerDomain adds default
 * DataReplication settings, and entries hold a broker name and two EndPoints.
 */
public class MultibrokerPackage extends ConfigPackage {
    public static final String eNS_URI = "http://www.ibm.com/websphere/appserver/schemas/5.0/multibroker.xmi";
    public static final MultibrokerPackage eINSTANCE = new MultibrokerPackage();

    private MultibrokerPackage() {
        super("multibroker", eNS_URI, MultibrokerFactory.eINSTANCE);
        EClass multibrokerDomain = type(MultibrokerDomain.class);
        EClass dataReplicationDomain = type(DataReplicationDomain.class);
        EClass multiBrokerRoutingEntry = type(MultiBrokerRoutingEntry.class);
        attribute(multibrokerDomain, "name", STRING, false);
        contain(multibrokerDomain, "entries", multiBrokerRoutingEntry, true);
        contain(multibrokerDomain, "defaultDataReplicationSettings", DrsclientPackage.eINSTANCE.type("DataReplication"), false);
        attribute(dataReplicationDomain, "name", STRING, false);
        contain(dataReplicationDomain, "entries", multiBrokerRoutingEntry, true);
        attribute(multiBrokerRoutingEntry, "brokerName", STRING, false);
        contain(multiBrokerRoutingEntry, "clientEndPoint", IpcPackage.eINSTANCE.type("EndPoint"), false);
        contain(multiBrokerRoutingEntry, "brokerEndPoint", IpcPackage.eINSTANCE.type("EndPoint"), false);
    }
}
