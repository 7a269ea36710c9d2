// Stand-in for the application server's node group config model: a node of a node group.
package com.ibm.websphere.models.config.topology.nodegroup;

import com.ibm.websphere.models.config.base.ConfigObject;

public class NodeGroupMember extends ConfigObject {
    public String getNodeName() { return (String) get("nodeName"); }
}
