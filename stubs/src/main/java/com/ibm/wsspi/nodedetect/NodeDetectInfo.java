// Stand-in for the application server's node detection record of one node: its system memory, CPU speed and whether
// it is a foreign (middleware agent) node.
package com.ibm.wsspi.nodedetect;

import java.io.Serializable;

public class NodeDetectInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final long systemMemory;
    private final float systemSpeed;
    private final boolean foreignNode;

    /** systemMemory in MB, systemSpeed in GHz. */
    public NodeDetectInfo(long systemMemory, float systemSpeed, boolean foreignNode) {
        this.systemMemory = systemMemory;
        this.systemSpeed = systemSpeed;
        this.foreignNode = foreignNode;
    }

    private String nodeOS;
    private int numberOfCpus;

    /** Also the node's operating system and number of processors. */
    public NodeDetectInfo(long systemMemory, float systemSpeed, boolean foreignNode, String nodeOS, int numberOfCpus) {
        this(systemMemory, systemSpeed, foreignNode);
        this.nodeOS = nodeOS;
        this.numberOfCpus = numberOfCpus;
    }

    public String getNodeOS() { return nodeOS; }

    public int getNumberOfCpus() { return numberOfCpus; }

    public long getSystemMemory() { return systemMemory; }

    public float getSystemSpeed() { return systemSpeed; }

    private boolean maintenanceMode;

    /** Whether the node is in maintenance mode. */
    public boolean getMaintenanceMode() { return maintenanceMode; }

    public void setMaintenanceMode(boolean maintenanceMode) { this.maintenanceMode = maintenanceMode; }

    public boolean isForeignNode() { return foreignNode; }

    public String toString() {
        return "NodeDetectInfo(memory=" + systemMemory + ", speed=" + systemSpeed + ", foreign=" + foreignNode + ")";
    }
}
