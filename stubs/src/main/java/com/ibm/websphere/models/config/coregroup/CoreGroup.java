// Stand-in for the application server's core group config model: a core group (coregroup.xml).
package com.ibm.websphere.models.config.coregroup;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class CoreGroup extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public String getDescription() { return (String) get("description"); }
    public void setDescription(String value) { set("description", value); }
    public TransportType getTransportType() { return (TransportType) get("transportType"); }
    public void setTransportType(TransportType value) { set("transportType", value); }
    public String getMultiCastGroupIPStart() { return (String) get("multiCastGroupIPStart"); }
    public void setMultiCastGroupIPStart(String value) { set("multiCastGroupIPStart", value); }
    public String getMultiCastGroupIPEnd() { return (String) get("multiCastGroupIPEnd"); }
    public void setMultiCastGroupIPEnd(String value) { set("multiCastGroupIPEnd", value); }
    public int getMultiCastPort() { return (Integer) get("multiCastPort"); }
    public void setMultiCastPort(int value) { set("multiCastPort", value); }
    public int getNumCoordinators() { return (Integer) get("numCoordinators"); }
    public void setNumCoordinators(int value) { set("numCoordinators", value); }
    public String getChannelChainName() { return (String) get("channelChainName"); }
    public void setChannelChainName(String value) { set("channelChainName", value); }
    public String getCoreGroupUID() { return (String) get("coreGroupUID"); }
    public void setCoreGroupUID(String value) { set("coreGroupUID", value); }
    public EList getCoreGroupServers() { return list("coreGroupServers"); }
    public EList getPolicies() { return list("policies"); }
    public EList getCustomProperties() { return list("customProperties"); }
}
