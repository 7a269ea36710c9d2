// Stand-in for the application server's serverindex config model: server index.
package com.ibm.websphere.models.config.serverindex;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class ServerIndex extends ConfigObject {
    public String getHostName() { return (String) get("hostName"); }
    public void setHostName(String value) { set("hostName", value); }
    public EList getServerEntries() { return list("serverEntries"); }
}
