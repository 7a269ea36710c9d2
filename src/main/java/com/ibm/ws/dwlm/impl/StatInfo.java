package com.ibm.ws.dwlm.impl;

/**
 * What a weight calculator knows of one server over the last period: its node's CPU utilization (percent) and its
 * throughput, and whether fresh data with requests came in since the last computation.
 */
public interface StatInfo {
    String getNodeName();

    String getServerName();

    /**
     * Percent of the node's CPU; the weight calculator counts values below 1 as 1.
     */
    float getUtilization();

    float getLambda();

    boolean isUpdated();

    void setIsUpdated(boolean update);

    boolean isZeroRequests();

    void setZeroRequests(boolean zr);
}
