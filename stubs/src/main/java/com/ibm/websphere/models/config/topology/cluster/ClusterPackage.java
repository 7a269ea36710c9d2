// Stand-in for the application server's topology cluster config model package (namespace http:///topology.cluster.ecore).
package com.ibm.websphere.models.config.topology.cluster;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import org.eclipse.emf.ecore.EClass;

public class ClusterPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///topology.cluster.ecore";
    public static final ClusterPackage eINSTANCE = new ClusterPackage();

    private ClusterPackage() {
        super("topology.cluster", eNS_URI, ClusterFactory.eINSTANCE);
        enumType(ClusterServerType.class);
        EClass serverCluster = type(ServerCluster.class);
        EClass clusterMember = type(ClusterMember.class);
        attribute(serverCluster, "name", STRING, false);
        attribute(serverCluster, "nodeGroupName", STRING, false);
        attribute(serverCluster, "serverType", (org.eclipse.emf.ecore.EDataType) getEClassifier("ClusterServerType"), false);
        attribute(serverCluster, "shortName", STRING, false);
        attribute(serverCluster, "enableHA", BOOLEAN, false);
        contain(serverCluster, "members", clusterMember, true);
        contain(serverCluster, "properties", PropertiesPackage.eINSTANCE.type("Property"), true);
        attribute(clusterMember, "memberName", STRING, false);
        attribute(clusterMember, "nodeName", STRING, false);
        attribute(clusterMember, "uniqueId", STRING, false);
        attribute(clusterMember, "weight", INT, false);
    }
}
