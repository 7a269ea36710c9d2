// Stand-in for the application server's topology node config model package (namespace http:///topology.node.ecore).
package com.ibm.websphere.models.config.topology.node;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import org.eclipse.emf.ecore.EClass;

public class NodePackage extends ConfigPackage {
    public static final String eNS_URI = "http:///topology.node.ecore";
    public static final NodePackage eINSTANCE = new NodePackage();

    private NodePackage() {
        super("topology.node", eNS_URI, NodeFactory.eINSTANCE);
        EClass node = type(Node.class);
        attribute(node, "name", STRING, false);
        attribute(node, "hostName", STRING, false);
        contain(node, "properties", PropertiesPackage.eINSTANCE.type("Property"), true);
    }

    public NodeFactory getNodeFactory() { return NodeFactory.eINSTANCE; }
}
