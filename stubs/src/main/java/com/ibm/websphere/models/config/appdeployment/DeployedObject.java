// Stand-in for the application server's appdeployment config model: deployed object.
package com.ibm.websphere.models.config.appdeployment;

import com.ibm.websphere.models.config.base.ConfigObject;
import org.eclipse.emf.common.util.EList;

public abstract class DeployedObject extends ConfigObject {
    public EList getTargetMappings() { return list("targetMappings"); }
    public EList getConfigs() { return list("configs"); }
}
