// Stand-in for the application server's serverindex config model: server entry.
package com.ibm.websphere.models.config.serverindex;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class ServerEntry extends ConfigObject {
    public String getServerName() { return (String) get("serverName"); }
    public void setServerName(String value) { set("serverName", value); }
    public String getServerType() { return (String) get("serverType"); }
    public void setServerType(String value) { set("serverType", value); }
    public String getServerDisplayName() { return (String) get("serverDisplayName"); }
    public void setServerDisplayName(String value) { set("serverDisplayName", value); }
    public EList getDeployedApplications() { return list("deployedApplications"); }
    public EList getSpecialEndpoints() { return list("specialEndpoints"); }
    public void setGenericShortName(String value) { set("genericShortName", value); }
}
