// Stand-in for the application server's appdeployment config model: deployed object config.
package com.ibm.websphere.models.config.appdeployment;

import com.ibm.websphere.models.config.base.ConfigObject;

public abstract class DeployedObjectConfig extends ConfigObject {
}
