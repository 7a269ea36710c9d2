package com.ibm.ws.xd.console.distmanagement.topology.nodegroup;

import com.ibm.ws.sm.workspace.WorkSpace;

/**
 * Hands out the node group helper of a workspace.
 */
public class NodeGroupXDUtilFactory {

    /**
     * Every call builds a new helper; nothing is cached per workspace.
     */
    public static NodeGroupXDUtil getNodeGroupXDUtil(WorkSpace workSpace) {
        return new NodeGroupXDUtil(workSpace);
    }
}
