// Stand-in for the application server's appdeployment config model: a target spread over a cluster.
package com.ibm.websphere.models.config.appdeployment;

public abstract class ClusteredTarget extends DeploymentTarget {
}
