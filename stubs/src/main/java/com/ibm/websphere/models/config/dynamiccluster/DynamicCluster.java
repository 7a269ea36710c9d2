// Stand-in for the application server's dynamic cluster config model: a dynamic cluster (dynamiccluster.xml).
package com.ibm.websphere.models.config.dynamiccluster;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class DynamicCluster extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public String getMembershipPolicy() { return (String) get("membershipPolicy"); }
    public void setMembershipPolicy(String value) { set("membershipPolicy", value); }
    public String getServerType() { return (String) get("serverType"); }
    public void setServerType(String value) { set("serverType", value); }
    public String getOperationalMode() { return (String) get("operationalMode"); }
    public void setOperationalMode(String value) { set("operationalMode", value); }
    public int getMinInstances() { return (Integer) get("minInstances"); }
    public void setMinInstances(int value) { set("minInstances", value); }
    public int getMaxInstances() { return (Integer) get("maxInstances"); }
    public void setMaxInstances(int value) { set("maxInstances", value); }
    public int getMinNodes() { return (Integer) get("minNodes"); }
    public void setMinNodes(int value) { set("minNodes", value); }
    public int getMaxNodes() { return (Integer) get("maxNodes"); }
    public void setMaxNodes(int value) { set("maxNodes", value); }
    public int getNumVerticalInstances() { return (Integer) get("numVerticalInstances"); }
    public void setNumVerticalInstances(int value) { set("numVerticalInstances", value); }
    public int getServerInactivityTime() { return (Integer) get("serverInactivityTime"); }
    public void setServerInactivityTime(int value) { set("serverInactivityTime", value); }
    public String getIsolationGroup() { return (String) get("isolationGroup"); }
    public void setIsolationGroup(String value) { set("isolationGroup", value); }
    public String getStrictIsolationEnabled() { return (String) get("strictIsolationEnabled"); }
    public void setStrictIsolationEnabled(String value) { set("strictIsolationEnabled", value); }
    public EList getProperties() { return list("properties"); }
    public EList getMembers() { return list("members"); }
}
