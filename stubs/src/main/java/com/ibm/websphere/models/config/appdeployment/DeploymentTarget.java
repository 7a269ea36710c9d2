// Stand-in for the application server's appdeployment config model: deployment target.
package com.ibm.websphere.models.config.appdeployment;

import com.ibm.websphere.models.config.base.ConfigObject;

public abstract class DeploymentTarget extends ConfigObject {
    public String getName() { return (String) get("name"); }
    public void setName(String value) { set("name", value); }
}
