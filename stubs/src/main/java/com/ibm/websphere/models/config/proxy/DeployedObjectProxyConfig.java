// Stand-in for the application server's proxy config model: deployed object proxy config.
package com.ibm.websphere.models.config.proxy;

import com.ibm.websphere.models.config.appdeployment.DeployedObjectConfig;

public class DeployedObjectProxyConfig extends DeployedObjectConfig {
    public String getDeployedObjectConfigName() { return (String) get("deployedObjectConfigName"); }
    public boolean isEnableProxy() { return (Boolean) get("enableProxy"); }
    public TransportProtocolKind getTransportProtocol() { return (TransportProtocolKind) get("transportProtocol"); }
}
