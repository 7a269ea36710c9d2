package com.ibm.ws.xd.dwlm.client;

import com.ibm.wsspi.odc.ODCException;
import com.ibm.wsspi.odc.ODCNode;
import com.ibm.wsspi.odc.xd.XDODCHelper;

/**
 * Whether a module is deployed to a cluster: True if the tree links them (and for no cluster: wherever the module
 * runs), Maybe for a generic server cluster (the tree knows no deployments there), False otherwise.
 */
public enum DeploymentStatus {
    True, False, Maybe;

    public static DeploymentStatus getDeploymentStatus(ODCNode moduleNode, ODCNode clusterNode) throws ODCException {
        if (clusterNode == null) return True;
        XDODCHelper odc = XDODCHelper.getXdInstance();
        ODCNode[] clusters = moduleNode.getNodes(odc.cluster);
        // Cluster nodes are compared by identity, not by equals.
        for (int i = 0; i < clusters.length; i++) if (clusters[i] == clusterNode) return True;
        // Only a cluster type of exactly "generic" gives Maybe. A missing type gives False.
        return "generic".equals(clusterNode.getProperty(odc.clusterType)) ? Maybe : False;
    }
}
