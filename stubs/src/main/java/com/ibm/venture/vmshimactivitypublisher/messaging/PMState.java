// Stand-in for the application server's VM activity message of a physical machine's state.
package com.ibm.venture.vmshimactivitypublisher.messaging;

import java.io.Serializable;

public class PMState implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum PMStatus {
        STATUS_POWERED_ON("poweredOn"),
        STATUS_POWERED_OFF("poweredOff"),
        STATUS_PAUSED("paused"),
        STATUS_UNKNOWN("unknown");

        private final String text;

        PMStatus(String text) {
            this.text = text;
        }

        /** The status of that text or constant name, STATUS_UNKNOWN for any other. */
        public static PMStatus get(String status) {
            for (PMStatus s : values())
                if (s.text.equalsIgnoreCase(status) || s.name().equalsIgnoreCase(status))
                    return s;
            return STATUS_UNKNOWN;
        }

        public String toString() {
            return text;
        }
    }

    private final String pmId;
    private final String displayName;
    private final float cpuSpeed;
    private final long memSize;
    private final float currentCpuSpeed;
    private final float potentialCpuSpeed;
    private final PMStatus status;

    /** Current and potential CPU speed unknown (-1). */
    public PMState(String pmId, String displayName, float cpuSpeed, long memSize, PMStatus status) {
        this(pmId, displayName, cpuSpeed, memSize, -1, -1, status);
    }

    public PMState(String pmId, String displayName, float cpuSpeed, long memSize, float currentCpuSpeed,
                   float potentialCpuSpeed, PMStatus status) {
        this.pmId = pmId;
        this.displayName = displayName;
        this.cpuSpeed = cpuSpeed;
        this.memSize = memSize;
        this.currentCpuSpeed = currentCpuSpeed;
        this.potentialCpuSpeed = potentialCpuSpeed;
        this.status = status;
    }

    public String getPMID() { return pmId; }

    public String getDisplayName() { return displayName; }

    public float getCPUSpeed() { return cpuSpeed; }

    public long getMemSize() { return memSize; }

    public float getCurrentCpuSpeed() { return currentCpuSpeed; }

    public float getPotentialCpuSpeed() { return potentialCpuSpeed; }

    public PMStatus getStatus() { return status; }

    public String getStatusString() { return String.valueOf(status); }

    public String toString() {
        return "PMState(" + pmId + ", " + displayName + ", " + cpuSpeed + ", " + memSize + ", " + status + ")";
    }
}
