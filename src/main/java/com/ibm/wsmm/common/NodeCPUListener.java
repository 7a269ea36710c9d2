/*
 * Declares one callback for a node's CPU utilization, identified by cell and node names and
 * carrying a timestamp.
 */
package com.ibm.wsmm.common;

public interface NodeCPUListener
{
	public abstract void handleNodeCPUUtilization(String cellName, String nodeName, boolean b, float u, long timeStamp);
}
