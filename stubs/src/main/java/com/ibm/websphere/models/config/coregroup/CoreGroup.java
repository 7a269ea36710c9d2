// Stand-in for the application server's core group config model: a core group (coregroup.xml).
package com.ibm.websphere.models.config.coregroup;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class CoreGroup extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
    public void setDescription(String value) { set("description", value); }
    public void setTransportType(TransportType value) { set("transportType", value); }
    public void setMultiCastGroupIPStart(String value) { set("multiCastGroupIPStart", value); }
    public void setMultiCastGroupIPEnd(String value) { set("multiCastGroupIPEnd", value); }
    public void setMultiCastPort(int value) { set("multiCastPort", value); }
    public void setNumCoordinators(int value) { set("numCoordinators", value); }
    public void setChannelChainName(String value) { set("channelChainName", value); }
    public void setCoreGroupUID(String value) { set("coreGroupUID", value); }
    public EList getCoreGroupServers() { return list("coreGroupServers"); }
    public EList getPolicies() { return list("policies"); }
}
