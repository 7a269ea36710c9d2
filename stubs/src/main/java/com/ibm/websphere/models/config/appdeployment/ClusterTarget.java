// Stand-in for the application server's appdeployment config model: cluster target.
package com.ibm.websphere.models.config.appdeployment;


public class ClusterTarget extends ClusteredTarget {
}
