// Stand-in for the application server's dynamic cluster config model package (namespace http:///dynamiccluster.ecore).
package com.ibm.websphere.models.config.dynamiccluster;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import com.ibm.websphere.models.config.topology.cluster.ClusterPackage;
import org.eclipse.emf.ecore.EClass;

public class DynamicclusterPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///dynamiccluster.ecore";
    public static final DynamicclusterPackage eINSTANCE = new DynamicclusterPackage();

    private DynamicclusterPackage() {
        super("dynamiccluster", eNS_URI, DynamicclusterFactory.eINSTANCE);
        EClass dynamicCluster = type(DynamicCluster.class);
        attribute(dynamicCluster, "name", STRING, false);
        attribute(dynamicCluster, "membershipPolicy", STRING, false);
        attribute(dynamicCluster, "serverType", STRING, false);
        attribute(dynamicCluster, "operationalMode", STRING, false);
        attribute(dynamicCluster, "minInstances", INT, false);
        attribute(dynamicCluster, "maxInstances", INT, false);
        attribute(dynamicCluster, "minNodes", INT, false);
        attribute(dynamicCluster, "maxNodes", INT, false);
        attribute(dynamicCluster, "numVerticalInstances", INT, false);
        attribute(dynamicCluster, "serverInactivityTime", INT, false);
        attribute(dynamicCluster, "isolationGroup", STRING, false).setDefaultValueLiteral("");
        attribute(dynamicCluster, "strictIsolationEnabled", STRING, false).setDefaultValueLiteral("false");
        contain(dynamicCluster, "properties", PropertiesPackage.eINSTANCE.type("Property"), true);
        contain(dynamicCluster, "members", ClusterPackage.eINSTANCE.type("ClusterMember"), true);
    }
}
