// Stand-in for the application server's node group config model package (namespace http:///topology.nodegroup.ecore).
package com.ibm.websphere.models.config.topology.nodegroup;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import org.eclipse.emf.ecore.EClass;

public class NodegroupPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///topology.nodegroup.ecore";
    public static final NodegroupPackage eINSTANCE = new NodegroupPackage();

    private NodegroupPackage() {
        super("topology.nodegroup", eNS_URI, NodegroupFactory.eINSTANCE);
        EClass nodeGroup = type(NodeGroup.class);
        EClass nodeGroupMember = type(NodeGroupMember.class);
        attribute(nodeGroup, "name", STRING, false);
        attribute(nodeGroup, "description", STRING, false);
        contain(nodeGroup, "members", nodeGroupMember, true);
        contain(nodeGroup, "properties", PropertiesPackage.eINSTANCE.type("Property"), true);
        attribute(nodeGroupMember, "nodeName", STRING, false);
    }
}
