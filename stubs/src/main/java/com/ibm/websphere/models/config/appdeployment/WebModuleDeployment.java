// Stand-in for the application server's appdeployment config model: deployment of a web module.
package com.ibm.websphere.models.config.appdeployment;

public class WebModuleDeployment extends ModuleDeployment {
}
