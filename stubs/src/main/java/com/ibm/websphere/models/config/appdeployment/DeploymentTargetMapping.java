// Stand-in for the application server's appdeployment config model: deployment target mapping.
package com.ibm.websphere.models.config.appdeployment;

import com.ibm.websphere.models.config.base.ConfigObject;

public class DeploymentTargetMapping extends ConfigObject {
    public DeploymentTarget getTarget() { return (DeploymentTarget) get("target"); }
    public void setTarget(DeploymentTarget value) { set("target", value); }
}
