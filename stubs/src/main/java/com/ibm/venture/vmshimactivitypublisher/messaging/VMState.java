// Stand-in for the application server's VM activity message of a virtual machine's state.
package com.ibm.venture.vmshimactivitypublisher.messaging;

import java.io.Serializable;
import java.util.Collection;

public class VMState implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum VMStatus {
        STATUS_POWERED_ON("poweredOn"),
        STATUS_POWERED_OFF("poweredOff"),
        STATUS_PAUSED("paused"),
        STATUS_UNKNOWN("unknown");

        private final String text;

        VMStatus(String text) {
            this.text = text;
        }

        /** The status of that text or constant name, STATUS_UNKNOWN for any other. */
        public static VMStatus get(String status) {
            for (VMStatus s : values())
                if (s.text.equalsIgnoreCase(status) || s.name().equalsIgnoreCase(status))
                    return s;
            return STATUS_UNKNOWN;
        }

        public String toString() {
            return text;
        }
    }

    private final String vmId;
    private final String displayName;
    private final Collection<String> macAddresses;
    private final String pmId;
    private final float reservedCPUPct;
    private final float limitCPUPct;
    private final int sharesCPU;
    private final float minAllocatedCPU;
    private final long memSize;
    private final VMStatus status;

    /** No CPU shares and no minimum allocation. */
    public VMState(String vmId, String displayName, Collection<String> macAddresses, String pmId,
                   float reservedCPUPct, float limitCPUPct, long memSize, VMStatus status) {
        this(vmId, displayName, macAddresses, pmId, reservedCPUPct, limitCPUPct, 0, 0, memSize, status);
    }

    /** pmId is the id of the container: a physical machine ("P:...") or another VM. */
    public VMState(String vmId, String displayName, Collection<String> macAddresses, String pmId,
                   float reservedCPUPct, float limitCPUPct, int sharesCPU, float minAllocatedCPU, long memSize,
                   VMStatus status) {
        this.vmId = vmId;
        this.displayName = displayName;
        this.macAddresses = macAddresses;
        this.pmId = pmId;
        this.reservedCPUPct = reservedCPUPct;
        this.limitCPUPct = limitCPUPct;
        this.sharesCPU = sharesCPU;
        this.minAllocatedCPU = minAllocatedCPU;
        this.memSize = memSize;
        this.status = status;
    }

    public String getVMID() { return vmId; }

    public String getDisplayName() { return displayName; }

    public Collection<String> getMacAddresses() { return macAddresses; }

    public String getPMID() { return pmId; }

    public float getReservedCPUPct() { return reservedCPUPct; }

    public float getLimitCPUPct() { return limitCPUPct; }

    public int getSharesCPU() { return sharesCPU; }

    public float getMinAllocatedCPU() { return minAllocatedCPU; }

    public long getMemSize() { return memSize; }

    public VMStatus getStatus() { return status; }

    public String getStatusString() { return String.valueOf(status); }

    public String toString() {
        return "VMState(" + vmId + " on " + pmId + ", " + macAddresses + ", " + status + ")";
    }
}
