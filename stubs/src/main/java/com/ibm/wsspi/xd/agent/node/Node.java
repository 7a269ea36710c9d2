// Stand-in for the middleware agent framework's node: the services its agent offers.
package com.ibm.wsspi.xd.agent.node;

import com.ibm.wsspi.xd.agent.fileservice.FileService;
import com.ibm.wsspi.xd.services.remoteprocess.RemoteProcessRPCService;

public class Node {
    private final String name;

    public Node(String name) { this.name = name; }

    public String getName() { return name; }

    /** The agent service of that name ("RemoteProcessRPCService", "FileService"), or null. */
    public Object getService(String serviceName) {
        if (serviceName.equals("RemoteProcessRPCService")) {
            return new RemoteProcessRPCService(name);
        }
        return serviceName.equals("FileService") ? new FileService() : null;
    }
}
