// Stand-in for the application server's topology cluster config model: cluster member.
package com.ibm.websphere.models.config.topology.cluster;

import com.ibm.websphere.models.config.base.ConfigObject;

public class ClusterMember extends ConfigObject {
    public ServerCluster getCluster() { return (ServerCluster) eContainer(); }
    public String getMemberName() { return (String) get("memberName"); }
    public void setMemberName(String value) { set("memberName", value); }
    public String getNodeName() { return (String) get("nodeName"); }
    public void setNodeName(String value) { set("nodeName", value); }
    public String getUniqueId() { return (String) get("uniqueId"); }
    public void setUniqueId(String value) { set("uniqueId", value); }
    public int getWeight() { return (Integer) get("weight"); }
    public void setWeight(int value) { set("weight", value); }
}
