// Stand-in for the application server's node detection listener for server state changes; each server is named
// cellName\nodeName\serverName.
package com.ibm.wsspi.nodedetect;

public interface ServerStatusListener {
    void serversStarting(String[] servers);

    void serversStarted(String[] servers);

    void serversStopping(String[] servers);

    void serversStopped(String[] servers);

    void serversInMaintenance(String[] servers);
}
