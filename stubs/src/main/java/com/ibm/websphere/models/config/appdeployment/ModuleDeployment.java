// Stand-in for the application server's appdeployment config model: module deployment.
package com.ibm.websphere.models.config.appdeployment;


public class ModuleDeployment extends DeployedObject {
    public String getUri() { return (String) get("uri"); }
    public String getAltDD() { return (String) get("altDD"); }
}
