// Stand-in for the application server's proxy config model: deployed object proxy config.
package com.ibm.websphere.models.config.proxy;

import com.ibm.websphere.models.config.appdeployment.DeployedObjectConfig;

public class DeployedObjectProxyConfig extends DeployedObjectConfig {
    public String getDeployedObjectConfigName() { return (String) get("deployedObjectConfigName"); }
    public void setDeployedObjectConfigName(String value) { set("deployedObjectConfigName", value); }
    public boolean isEnableProxy() { return (Boolean) get("enableProxy"); }
    public void setEnableProxy(boolean value) { set("enableProxy", value); }
    public TransportProtocolKind getTransportProtocol() { return (TransportProtocolKind) get("transportProtocol"); }
    public void setTransportProtocol(TransportProtocolKind value) { set("transportProtocol", value); }
}
