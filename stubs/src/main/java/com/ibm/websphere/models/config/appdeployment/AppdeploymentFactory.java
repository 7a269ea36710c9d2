// Stand-in for the application server's appdeployment config model factory.
package com.ibm.websphere.models.config.appdeployment;

import com.ibm.websphere.models.config.base.ConfigFactory;

/**
 * Creates mapping, server target and cluster target objects through AppdeploymentPackage.
 */
public class AppdeploymentFactory extends ConfigFactory {
    public static final AppdeploymentFactory eINSTANCE = new AppdeploymentFactory();

    public DeploymentTargetMapping createDeploymentTargetMapping() { return create(AppdeploymentPackage.eINSTANCE, DeploymentTargetMapping.class); }
    public ServerTarget createServerTarget() { return create(AppdeploymentPackage.eINSTANCE, ServerTarget.class); }
    public ClusterTarget createClusterTarget() { return create(AppdeploymentPackage.eINSTANCE, ClusterTarget.class); }
}
