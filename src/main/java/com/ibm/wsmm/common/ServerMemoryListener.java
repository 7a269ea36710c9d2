/*
 * Callback that receives a server's average memory utilization as a long, with its sample time.
 */
package com.ibm.wsmm.common;

public interface ServerMemoryListener {
    public void handleServerMemoryUtilization(String cell, String node, String serverName,
                                              long avg, long sampleTime);
}
