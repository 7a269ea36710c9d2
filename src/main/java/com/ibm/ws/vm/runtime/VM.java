package com.ibm.ws.vm.runtime;

import com.ibm.venture.vmshimactivitypublisher.messaging.VMState;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * This class is used to communicate data about VM's between the
 * Managers and clients.
 */
abstract public class VM extends Entity {
    protected final static Logger fsLog = Logger.getLogger(VM.class.getName(), null);

    protected String fVMId = null;
    /**
     * Stays null until the hosting PM or VM is bound later.
     */
    protected String fContainerId = null;

    public VM(String vmId) {
        fVMId = vmId;
    }

    /*
     * VM may be created before PM is known for this VM so provide a way to create
     * a link between the two in a late binding.
     */
    synchronized public String getContainerId() {
        return fContainerId;
    }

    /**
     * This is a GUID of the VM
     */
    synchronized public String getVMId() {
        return fVMId;
    }

    synchronized public ContainerId getMyID() {
        // A new id object is built on every call; the third flag is true only when the VM id
        // itself starts with "V:".
        return new ContainerId(fVMId, getVMDisplayName());
    }

    /**
     * This is a human readable name
     */
    abstract public String getVMDisplayName();

    abstract public long getUtilTimeStamp();

    abstract public double getCpuUtil();

    abstract public long getMemUsage();

    /*
     * It is sometimes useful to know the limit as well as the reserved CPU percentages.
     */
    abstract public float getLimitCPUPct();

    abstract public long getMemSize();

    abstract public float getReservedCPUPct();

    abstract public VMState.VMStatus getStatus();

    abstract public String getStatusString();

    abstract public float getMinAllocatedCPU();

    abstract public int getSharesCPU();

    /**
     * Outline of an object serialization routine.  This can be changed to support
     * user-defined data.
     */
    public Map<String, Object> getDataAsMap() {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("VMID", getVMId());
        data.put("VMName", getVMDisplayName());
        // May put null when the VM has not yet been bound to a container.
        data.put("ContainerID", getContainerId());
        data.put("CPULimit", getLimitCPUPct());
        data.put("CPUMinAllocated", getMinAllocatedCPU());
        data.put("CPUReserved", getReservedCPUPct());
        data.put("CPUShares", getSharesCPU());
        data.put("MemSize", getMemSize());
        data.put("Status", getStatusString());
        return data;
    }

}
