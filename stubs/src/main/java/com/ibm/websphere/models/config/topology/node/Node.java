// Stand-in for the application server's topology node config model: node.
package com.ibm.websphere.models.config.topology.node;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class Node extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public EList getProperties() { return list("properties"); }
}
