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

    public long getSystemMemory() { return systemMemory; }

    public float getSystemSpeed() { return systemSpeed; }

    public boolean isForeignNode() { return foreignNode; }

    public String toString() {
        return "NodeDetectInfo(memory=" + systemMemory + ", speed=" + systemSpeed + ", foreign=" + foreignNode + ")";
    }
}
