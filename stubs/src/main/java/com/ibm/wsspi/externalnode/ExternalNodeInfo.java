// Stand-in for the application server's statistics of a node outside the application server (its speed and CPUs).
package com.ibm.wsspi.externalnode;

public class ExternalNodeInfo {
    private final float nodeSpeed;
    private final int numberOfCPUs;

    public ExternalNodeInfo(float nodeSpeed, int numberOfCPUs) {
        this.nodeSpeed = nodeSpeed;
        this.numberOfCPUs = numberOfCPUs;
    }

    public float getNodeSpeed() { return nodeSpeed; }
    public int getNumberOfCPUs() { return numberOfCPUs; }
}
