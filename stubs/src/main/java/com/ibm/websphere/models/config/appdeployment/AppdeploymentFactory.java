// Stand-in for the application server's appdeployment config model factory.
package com.ibm.websphere.models.config.appdeployment;

import com.ibm.websphere.models.config.base.ConfigFactory;

public class AppdeploymentFactory extends ConfigFactory {
    public static final AppdeploymentFactory eINSTANCE = new AppdeploymentFactory();

    public Deployment createDeployment() { return create(AppdeploymentPackage.eINSTANCE, Deployment.class); }
    public ApplicationDeployment createApplicationDeployment() { return create(AppdeploymentPackage.eINSTANCE, ApplicationDeployment.class); }
    public ModuleDeployment createModuleDeployment() { return create(AppdeploymentPackage.eINSTANCE, ModuleDeployment.class); }
    public DeploymentTargetMapping createDeploymentTargetMapping() { return create(AppdeploymentPackage.eINSTANCE, DeploymentTargetMapping.class); }
    public ServerTarget createServerTarget() { return create(AppdeploymentPackage.eINSTANCE, ServerTarget.class); }
    public ClusterTarget createClusterTarget() { return create(AppdeploymentPackage.eINSTANCE, ClusterTarget.class); }
}
