// Stand-in for the application server's deployed application.
package com.ibm.ws.runtime.deploy;

import com.ibm.websphere.models.config.appdeployment.ApplicationDeployment;
import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;

public class DeployedApplication implements DeployedObject {
    private final String name;
    private final ModuleFile moduleFile;
    private final ApplicationDeployment applicationDeployment;

    public DeployedApplication(String name, ModuleFile moduleFile, ApplicationDeployment applicationDeployment) {
        this.name = name;
        this.moduleFile = moduleFile;
        this.applicationDeployment = applicationDeployment;
    }

    public String getName() { return name; }
    public ModuleFile getModuleFile() { return moduleFile; }
    public ApplicationDeployment getApplicationDeployment() { return applicationDeployment; }
}
