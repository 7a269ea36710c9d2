// Stand-in for the application server's deployed module of a deployed application.
package com.ibm.ws.runtime.deploy;

import org.eclipse.jst.j2ee.commonarchivecore.internal.ModuleFile;

public class DeployedModule implements DeployedObject {
    private final String name;
    private final ModuleFile moduleFile;
    private final DeployedApplication application;

    public DeployedModule(String name, ModuleFile moduleFile, DeployedApplication application) {
        this.name = name;
        this.moduleFile = moduleFile;
        this.application = application;
    }

    public String getName() { return name; }
    public ModuleFile getModuleFile() { return moduleFile; }
    public DeployedApplication getDeployedApplication() { return application; }
}
