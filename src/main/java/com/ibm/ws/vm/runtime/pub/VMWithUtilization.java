/*
 * Holds a VM's latest VMState and its two most recent utilization samples, and answers CPU and
 * memory queries from them. update(VMUtilization) shifts the samples so getCpuUtil can compute
 * utilization from the pair, clamped to 0..100. update(VMState) replaces the state, copies its PM
 * id into the container id, and reports whether any compared field changed. Getters other than the
 * utilization ones read fVMState, so they assume a state has been stored; many methods synchronize
 * on the instance to keep state and samples consistent.
 */
package com.ibm.ws.vm.runtime.pub;

import com.ibm.venture.vmshimactivitypublisher.messaging.VMState;
import com.ibm.venture.vmshimactivitypublisher.messaging.VMUtilization;
import com.ibm.ws.vm.runtime.VM;

import java.util.Collection;
import java.util.logging.Level;

public abstract class VMWithUtilization extends VM {

    /**
     * Newest sample; getMemUsage reads only this one.
     */
    protected VMUtilization fVMUtilization = null;
    /**
     * Previous sample; until it and the newest both exist, getCpuUtil reports 0.
     */
    protected VMUtilization fPrevVMUtilization = null;
    /**
     * Time in milliseconds when the newest sample arrived, returned by getUtilTimeStamp.
     */
    protected long fUtilTimeStamp = 0;
    protected VMState fVMState = null;

    public VMWithUtilization(String vmId) {
        super(vmId);
    }

    public synchronized VMUtilization getUtilization() {
        return(fVMUtilization);
    }

    @Override
    public synchronized long getUtilTimeStamp() {
        return(fUtilTimeStamp);
    }

    @Override
    public synchronized double getCpuUtil() {

        if ((fVMUtilization == null) || (fPrevVMUtilization == null)) {
            return 0.0;
        }

        double cpuUtil = fVMUtilization.getCpuUtil(fPrevVMUtilization);

        // NaN becomes 0 and the result is clamped to 0..100; for example 104 gives 100.
        if (Double.isNaN(cpuUtil)) {
            cpuUtil = 0;
        } else if (cpuUtil > 100.0) {
            cpuUtil = 100.0;
        } else if (cpuUtil < 0) {
            cpuUtil = 0;
        }

        return(cpuUtil);
    }

    @Override
    public synchronized long getMemUsage() {

        if (fVMUtilization == null) {
            return 0;
        }

        return(fVMUtilization.getMemUsage());
    }

    /**
     * Keeps only the two most recent samples by moving the current one back before storing the new
     * one.
     */
    public synchronized void update(VMUtilization vmUtil) {
        fPrevVMUtilization = fVMUtilization;
        fVMUtilization = vmUtil;
        fUtilTimeStamp = System.currentTimeMillis();

        if (fsLog.isLoggable(Level.FINEST)) {
            fsLog.log(Level.FINEST, "updateVMUtil(" + fVMId + "(" + getVMDisplayName() + ")" +
                                    ", " + getCpuUtil() + ", " + getMemUsage() + ")");
        }
    }

    /**
     * The change check runs before the stored state is replaced. The container id follows the PM
     * id in the new state, so the VM's container moves when the VM does.
     */
    public synchronized boolean update(VMState vmState) {

        boolean rc = !isSame(vmState);
        fVMState = vmState;
        fContainerId = vmState.getPMID();
        setTimeStamp();

        if (fsLog.isLoggable(Level.FINE)) {
            fsLog.log(Level.FINE, "VM.update " + this);
        }

        return(rc);
    }

    /**
     * Compares CPU limit, memory size, reserved CPU, shares, minimum allocated CPU and status with
     * exact equality. Display name, MACs and PM id are not compared, so a state that differs only
     * in its PM id counts as the same. A null stored state counts as different.
     */
    private synchronized boolean isSame(VMState chkVMState) {

        if (fVMState == null) {
            return(false);
        }

        if (fVMState.getLimitCPUPct() != chkVMState.getLimitCPUPct()) {
            return(false);
        }

        if (fVMState.getMemSize() != chkVMState.getMemSize()) {
            return(false);
        }

        if (fVMState.getReservedCPUPct() != chkVMState.getReservedCPUPct()) {
            return(false);
        }

        if (fVMState.getSharesCPU() != chkVMState.getSharesCPU()) {
            return(false);
        }

        if (fVMState.getMinAllocatedCPU() != chkVMState.getMinAllocatedCPU()) {
            return(false);
        }

        if (fVMState.getStatus() != chkVMState.getStatus()) {
            return(false);
        }

        return(true);
    }

    @Override
    public synchronized String getVMDisplayName() {
        return(fVMState.getDisplayName());
    }

    public synchronized VMState getVMState() {
        return(fVMState);
    }

    public synchronized Collection<String> getMacAddresses() {
        return(fVMState.getMacAddresses());
    }

    /*
     * Return CPU limit value for this VM
     */
    @Override
    public synchronized float getLimitCPUPct() {
        return fVMState.getLimitCPUPct();
    }

    @Override
    public synchronized long getMemSize() {
        return(fVMState.getMemSize());
    }

    @Override
    public synchronized float getReservedCPUPct() {
        return(fVMState.getReservedCPUPct());
    }

    @Override
    public synchronized VMState.VMStatus getStatus() {
        return(fVMState.getStatus());
    }

    @Override
    public synchronized String getStatusString() {
        return(fVMState.getStatusString());
    }

    @Override
    public float getMinAllocatedCPU() {
        return fVMState.getMinAllocatedCPU();
    }

    @Override
    public int getSharesCPU() {
        return(fVMState.getSharesCPU());
    }

    /**
     * Reads fVMState directly and calls getCpuUtil and getMemUsage, which take this object's lock.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // <vmid>(<display-name>, containerid=<pmid>, time=<msecs>, status=STATUS, minAllocCPU=<cpu>, reservedCPU=<pct>,
        //        limitCPU=<pct>, sharesCPU=<shares>, memSize=<size>, cpuUtil=<util>, memUsage=<usage>, macs=<macs>)
        sb.append(fVMId);
        sb.append("(");
        sb.append(fVMState.getDisplayName());

        sb.append(", containerid=");
        sb.append(fVMState.getPMID());

        sb.append(", time=");
        sb.append(this.getTimeStamp());

        sb.append(", status=");
        sb.append(fVMState.getStatus());

        sb.append(", minAllocCPU=");
        sb.append(fVMState.getMinAllocatedCPU());

        sb.append(", reservedCPU=");
        sb.append(fVMState.getReservedCPUPct());

        sb.append(", limitCPU=");
        sb.append(fVMState.getLimitCPUPct());

        sb.append(", sharesCPU=");
        sb.append(fVMState.getSharesCPU());

        sb.append(", memSize=");
        sb.append(fVMState.getMemSize());

        sb.append(", cpuUtil=");
        sb.append(getCpuUtil());

        sb.append(", memUsage=");
        sb.append(getMemUsage());

        sb.append(", macs=");
        sb.append(fVMState.getMacAddresses());

        sb.append(")");

        return(sb.toString());
    }
}
