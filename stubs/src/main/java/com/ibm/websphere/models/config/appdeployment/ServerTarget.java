// Stand-in for the application server's appdeployment config model: server target.
package com.ibm.websphere.models.config.appdeployment;


public class ServerTarget extends DeploymentTarget {
    public String getNodeName() { return (String) get("nodeName"); }
    public void setNodeName(String value) { set("nodeName", value); }
}
