// Stand-in for the application server's appdeployment config model: deployment of an EJB module.
package com.ibm.websphere.models.config.appdeployment;

public class EJBModuleDeployment extends ModuleDeployment {
}
