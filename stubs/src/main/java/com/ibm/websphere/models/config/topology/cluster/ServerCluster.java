// Stand-in for the application server's topology cluster config model: server cluster.
package com.ibm.websphere.models.config.topology.cluster;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class ServerCluster extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public String getNodeGroupName() { return (String) get("nodeGroupName"); }
    public void setNodeGroupName(String value) { set("nodeGroupName", value); }
    public EList getMembers() { return list("members"); }
    public ClusterServerType getServerType() { return (ClusterServerType) get("serverType"); }
    public String getShortName() { return (String) get("shortName"); }
    public void setShortName(String value) { set("shortName", value); }
    public boolean isEnableHA() { return (Boolean) get("enableHA"); }
    public void setEnableHA(boolean value) { set("enableHA", value); }
    public boolean isSetEnableHA() { return isSet("enableHA"); }
    public EList getProperties() { return list("properties"); }
}
