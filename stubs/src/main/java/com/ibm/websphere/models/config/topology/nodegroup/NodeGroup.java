// Stand-in for the application server's node group config model: a node group (nodegroup.xml).
package com.ibm.websphere.models.config.topology.nodegroup;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class NodeGroup extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public EList getMembers() { return list("members"); }
    public EList getProperties() { return list("properties"); }
}
