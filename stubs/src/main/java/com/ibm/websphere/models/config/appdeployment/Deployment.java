// Stand-in for the application server's appdeployment config model: deployment.
package com.ibm.websphere.models.config.appdeployment;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public class Deployment extends ConfigObject {
    public DeployedObject getDeployedObject() { return (DeployedObject) get("deployedObject"); }
    public EList getDeploymentTargets() { return list("deploymentTargets"); }
}
