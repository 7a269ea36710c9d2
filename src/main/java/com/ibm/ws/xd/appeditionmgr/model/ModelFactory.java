package com.ibm.ws.xd.appeditionmgr.model;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.models.config.appdeployment.ClusteredTarget;
import com.ibm.websphere.models.config.appdeployment.DeploymentTarget;
import com.ibm.websphere.models.config.appdeployment.ServerTarget;

/**
 * Makes the deployment targets of application editions.
 */
public class ModelFactory {

	/** The target of a deployment.xml, in this cell. */
	public static AppDeploymentTarget getAppDeploymentTarget(DeploymentTarget target) {
		String cell = "WebSphere:cell=" + AdminServiceFactory.getAdminService().getCellName();
		if (target instanceof ClusteredTarget) {
			return new AppDeploymentTarget(cell + ",cluster=" + target.getName());
		}
		return new AppDeploymentTarget(cell + ",node=" + ((ServerTarget) target).getNodeName() + ",server=" + target.getName());
	}

	/** The target of that name. */
	public static AppDeploymentTarget getAppDeploymentTarget(String objectName) {
		return new AppDeploymentTarget(objectName);
	}
}
