/*
 * Callback that receives a server's average CPU utilization with its sample time.
 */
package com.ibm.wsmm.common;

public interface ServerCPUListener {
    public void handleServerCPUUtilization(String cell, String node, String serverName,
                                           float avg, long sampleTime);
}
