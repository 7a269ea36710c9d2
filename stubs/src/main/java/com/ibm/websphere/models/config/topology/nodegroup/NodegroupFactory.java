// Stand-in for the application server's node group config model factory.
package com.ibm.websphere.models.config.topology.nodegroup;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class NodegroupFactory extends ConfigFactory {
    public static final NodegroupFactory eINSTANCE = new NodegroupFactory();
}
