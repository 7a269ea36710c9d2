// Stand-in for the application server's node group config model: a node group (nodegroup.xml).
package com.ibm.websphere.models.config.topology.nodegroup;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class NodeGroup extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public String getDescription() { return (String) get("description"); }
    public void setDescription(String value) { set("description", value); }
    public EList getMembers() { return list("members"); }
    public EList getProperties() { return list("properties"); }
}
