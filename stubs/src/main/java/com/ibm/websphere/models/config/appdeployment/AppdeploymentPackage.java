// Stand-in for the application server's appdeployment config model package (namespace http:///appdeployment.ecore).
package com.ibm.websphere.models.config.appdeployment;

import com.ibm.websphere.models.config.base.ConfigPackage;
import com.ibm.websphere.models.config.properties.PropertiesPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * Defines the deployment model on class load: a Deployment contains one deployed object and many
 * targets; an application holds modules and properties; target mappings reference server or
 * cluster targets, which share the abstract DeploymentTarget's name.
 */
public class AppdeploymentPackage extends ConfigPackage {
    public static final String eNS_URI = "http:///appdeployment.ecore";
    public static final AppdeploymentPackage eINSTANCE = new AppdeploymentPackage();

    private AppdeploymentPackage() {
        super("appdeployment", eNS_URI, AppdeploymentFactory.eINSTANCE);
        EClass deployment = type(Deployment.class);
        EClass deployedObject = type(DeployedObject.class);
        deployedObject.setAbstract(true);
        EClass deployedObjectConfig = type(DeployedObjectConfig.class);
        deployedObjectConfig.setAbstract(true);
        EClass applicationDeployment = type(ApplicationDeployment.class, deployedObject);
        EClass moduleDeployment = type(ModuleDeployment.class, deployedObject);
        type(WebModuleDeployment.class, moduleDeployment);
        type(EJBModuleDeployment.class, moduleDeployment);
        EClass deploymentTargetMapping = type(DeploymentTargetMapping.class);
        EClass deploymentTarget = type(DeploymentTarget.class);
        deploymentTarget.setAbstract(true);
        EClass serverTarget = type(ServerTarget.class, deploymentTarget);
        EClass clusterTarget = type(ClusterTarget.class, deploymentTarget);
        contain(deployment, "deployedObject", deployedObject, false);
        contain(deployment, "deploymentTargets", deploymentTarget, true);
        contain(deployedObject, "targetMappings", deploymentTargetMapping, true);
        contain(deployedObject, "configs", deployedObjectConfig, true);
        attribute(applicationDeployment, "binariesURL", STRING, false);
        attribute(applicationDeployment, "useMetadataFromBinaries", BOOLEAN, false);
        attribute(applicationDeployment, "zeroEarCopy", BOOLEAN, false);
        attribute(applicationDeployment, "zeroBinaryCopy", BOOLEAN, false);
        contain(applicationDeployment, "modules", moduleDeployment, true);
        contain(applicationDeployment, "properties", PropertiesPackage.eINSTANCE.type("Property"), true);
        attribute(moduleDeployment, "uri", STRING, false);
        attribute(moduleDeployment, "altDD", STRING, false);
        reference(deploymentTargetMapping, "target", deploymentTarget, false);
        attribute(deploymentTarget, "name", STRING, false);
        attribute(serverTarget, "nodeName", STRING, false);
    }
}
