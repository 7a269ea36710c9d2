// Stand-in for the application server's topology node config model factory.
package com.ibm.websphere.models.config.topology.node;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class NodeFactory extends ConfigFactory {
    public static final NodeFactory eINSTANCE = new NodeFactory();

    public Node createNode() { return create(NodePackage.eINSTANCE, Node.class); }
}
