// Stand-in for the middleware agent framework's node manager: the agent of every node of the cell runs on this machine.
package com.ibm.wsspi.xd.agent.node;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.repository.ConfigRepositoryFactory;

public class NodeManager {
    private static final NodeManager manager = new NodeManager();

    public static NodeManager getNodeManager() { return manager; }

    /** The node of that name in the config repository's cell of the admin service, or null. */
    public Node getNodeByName(String nodeName) {
        String nodeDir = "cells/" + AdminServiceFactory.getAdminService().getCellName() + "/nodes/" + nodeName;
        return ConfigRepositoryFactory.getConfigRepository().listResourceNames(nodeDir, 3, 1).length > 0 ? new Node(nodeName) : null;
    }
}
