// Stand-in for the application server's core group config model: a server of a core group.
package com.ibm.websphere.models.config.coregroup;

import com.ibm.websphere.models.config.base.ConfigObject;

public class CoreGroupServer extends ConfigObject {
    public String getNodeName() { return (String) get("nodeName"); }
    public void setNodeName(String value) { set("nodeName", value); }
    public String getServerName() { return (String) get("serverName"); }
    public void setServerName(String value) { set("serverName", value); }
}
