// Stand-in for the application server's "no such node group" failure.
package com.ibm.ws.console.distmanagement.topology.nodegroup;

public class NodeGroupNotFoundException extends Exception {
    public NodeGroupNotFoundException(String nodeGroupName) { super("node group " + nodeGroupName + " not found"); }
}
