/*
 * Holds per-server ids, addresses and concurrency caps as three parallel arrays.
 */
package com.ibm.wsmm.common;

public class ServersConfig {
    private final String[] serverIds;
    private final String[] serverUrls;
    private final int[] serverCaps;


    /**
     * The arrays are kept as given, not copied; index i in each describes the same server.
     */
    public ServersConfig(String[] serverIds, String[] serverUrls, int[] serverCaps) {
        this.serverIds = serverIds;
        this.serverUrls = serverUrls;
        this.serverCaps = serverCaps;
    }

    public String[] getServerIds() {
        return serverIds;
    }

    public String[] getServerUrls() {
        return serverUrls;
    }

    public int[] getServerCaps() {
        return serverCaps;
    }
}
