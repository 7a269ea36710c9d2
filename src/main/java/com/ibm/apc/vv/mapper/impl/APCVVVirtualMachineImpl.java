/*
 * Holds one virtual machine's memory size, CPU percentage settings, relative CPU shares, measured
 * load and the name and type of what contains it. The constructor fixes the type as
 * VIRTUAL_MACHINE, while name, state and evacuation marker are inherited. Memory, limit, reserved
 * and measurement accessors are synchronized; the threshold, minimum, shares and containment
 * accessors take no lock. deepCopy rebuilds an equal instance through those accessors, and
 * toString renders most values as one brace-delimited summary.
 */
package com.ibm.apc.vv.mapper.impl;

import com.ibm.apc.helpers.copyable.DeepCopyable;
import com.ibm.apc.vv.mapper.APCVVType;
import com.ibm.apc.vv.mapper.APCVVVirtualMachine;

/**
 * Provides a concrete implementation of APCVVVirtualMachine.
 * 
 * 
 */
public class APCVVVirtualMachineImpl extends APCVVMachineAbstractImpl implements APCVVVirtualMachine, DeepCopyable<APCVVVirtualMachineImpl> {

    // "class" implementation
    private static final String fullClassName = APCVVVirtualMachineImpl.class.getName();
    /**
     * Strips the package, e.g. "com.ibm.apc.vv.mapper.impl.APCVVVirtualMachineImpl" becomes
     * "APCVVVirtualMachineImpl".
     */
    private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

    // instance
    private float memory = 0;
    /**
     * Threshold and limit start at 100.0, reserved and minimum at 0.0; no setter checks the range,
     * so a value above 100 or below 0 is stored as given.
     */
    private float thresholdCPUPct = 100.0f;
    private float limitCPUPct = 100.0f;
    private float reservedCPUPct = 0.0f;
    private float minCPUPct = 0.0f;
    /**
     * Shares are an int, unlike the float percentages, and default to 0.
     */
    private int sharesCPU = 0;
    private float memoryUsage = 0.0f;
    private float cpuUtilisation = 0.0f;
    private float memoryBackground = 0.0f;
    private float cpuBackground = 0.0f;
    /**
     * Both containment fields stay null until setContainedBy is called, and toString then prints
     * "containedBy=null".
     */
    private String containedBy = null;
    private APCVVType typeOfContainedBy = null;

    /**
     * Constructor.
     * 
     * @param fullName
     *            globally unique name.
     * @param printableName
     *            human friendly globally unique name.
     */
    public APCVVVirtualMachineImpl(String fullName, String printableName) {
        // The type goes to the superclass here, which is why deepCopy does not copy it.
        super(fullName, printableName, APCVVType.VIRTUAL_MACHINE);
    }

    /**
     * {@inheritDoc}
     */
    synchronized public float getTotalMemory() {
        return memory;
    }

    /**
     * {@inheritDoc}
     */
    synchronized public void setTotalMemory(float memory) {
        this.memory = memory;
    }

    /**
     * {@inheritDoc}
     */
    synchronized public float getCPULimitPercent() {
        return limitCPUPct;
    }

    /**
     * {@inheritDoc}
     */
    synchronized public void setCPULimitPercent(float cpu) {
        // Setter parameters named cpu carry percentages, not absolute CPU amounts.
        this.limitCPUPct = cpu;
    }

    /**
     * {@inheritDoc}
     */
    synchronized public float getCPUReservedPercent() {
        return reservedCPUPct;
    }

    /**
     * {@inheritDoc}
     */
    synchronized public void setCPUReservedPercent(float cpu) {
        this.reservedCPUPct = cpu;
    }

    /**
     * {@inheritDoc}
     */
    synchronized public float getMemoryUsage() {
        return memoryUsage;
    }

    /**
     * {@inheritDoc}
     */
    synchronized public float getCPUUtilisation() {
        return cpuUtilisation;
    }

    /**
     * {@inheritDoc}
     */
    synchronized public void setMemoryUsage(float memoryUsage) {
        this.memoryUsage = memoryUsage;
    }

    /**
     * {@inheritDoc}
     */
    synchronized public void setCPUUtilisation(float cpuUtilisation) {
        this.cpuUtilisation = cpuUtilisation;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.apc.vv.mapper.APCVVVirtualMachine#setCPUMeasuredUnmanaged(float)
     */
    synchronized public void setCPUMeasuredUnmanaged(float cpuBackground) {
        this.cpuBackground = cpuBackground;

    }

    /**
     * {@inheritDoc}
     */
    synchronized public float getCPUMeasuredUnmanaged() {
        return this.cpuBackground;
    }

    /**
     * {@inheritDoc}
     */
    synchronized public void setMemoryMeasuredUnmanaged(float memoryBackground) {
        this.memoryBackground = memoryBackground;

    }

    /**
     * {@inheritDoc}
     */
    synchronized public float getMemoryMeasuredUnmanaged() {
        return this.memoryBackground;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.apc.vv.mapper.APCVVVirtualMachine#getCPUThresholdPercent()
     */
    public float getCPUThresholdPercent() {
        // Unlike the accessors above, this one and the remaining threshold, minimum, shares and
        // containment accessors hold no lock, so deepCopy's lock does not guard their fields
        // against these setters.
        return thresholdCPUPct;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.apc.vv.mapper.APCVVVirtualMachine#setCPUThresholdPercent(float)
     */
    public void setCPUThresholdPercent(float cpuPct) {
        this.thresholdCPUPct = cpuPct;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.apc.vv.mapper.APCVVVirtualMachine#getCPUMiniumPercent()
     */
    public float getCPUMiniumPercent() {
        // The getter's name is spelled "Minium" while its setter uses "Minimum"; callers must use
        // each as spelled.
        return minCPUPct;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.apc.vv.mapper.APCVVVirtualMachine#setCPUMinimumPercent(float)
     */
    public void setCPUMinimumPercent(float cpuPct) {
        this.minCPUPct = cpuPct;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.apc.vv.mapper.APCVVVirtualMachine#getCPUSharesRelative()
     */
    public int getCPUSharesRelative() {
        return sharesCPU;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.apc.vv.mapper.APCVVVirtualMachine#setCPUSharesRelative(int)
     */
    public void setCPUSharesRelative(int sharesCPU) {
        this.sharesCPU = sharesCPU;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.ibm.apc.vv.mapper.APCVVVirtualMachine#setContainedBy(java.lang.String, com.ibm.apc.vv.mapper.APCVVType)
     */
    public void setContainedBy(String containedBy, APCVVType typeOfContainedBy) {
        // Name and type are set in one call so they always change as a pair; passing null for both
        // clears the containment.
        this.containedBy = containedBy;
        this.typeOfContainedBy = typeOfContainedBy;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.apc.vv.mapper.APCVVVirtualMachine#getContainedBy()
     */
    public String getContainedBy() {
        return containedBy;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.apc.vv.mapper.APCVVVirtualMachine#getContainedByType()
     */
    public APCVVType getContainedByType() {
        return typeOfContainedBy;
    }

    /**
     * {@inheritDoc}
     */
    synchronized public APCVVVirtualMachineImpl deepCopy() {
        // Copies all twelve instance fields plus the inherited state and evacuation marker; a
        // field added later must also be copied here, or the copy silently keeps its default.
        APCVVVirtualMachineImpl copy = new APCVVVirtualMachineImpl(this.getFullName(), this.getPrintableName());
        copy.setState(this.getState());
        copy.setEvacuationMarker(this.getEvacuationMarker());
        copy.setCPULimitPercent(this.getCPULimitPercent());
        copy.setCPUReservedPercent(this.getCPUReservedPercent());
        copy.setTotalMemory(this.getTotalMemory());
        // The name is a String, so sharing the reference cannot let later changes to one object
        // show in the other.
        copy.setContainedBy(this.getContainedBy(), this.getContainedByType());
        copy.setCPUUtilisation(this.getCPUUtilisation());
        copy.setMemoryUsage(this.getMemoryUsage());
        copy.setCPUMeasuredUnmanaged(this.getCPUMeasuredUnmanaged());
        copy.setMemoryMeasuredUnmanaged(this.getMemoryMeasuredUnmanaged());
        copy.setCPUThresholdPercent(this.getCPUThresholdPercent());
        // The minimum is copied through getCPUMiniumPercent, the getter with the shorter spelling.
        copy.setCPUMinimumPercent(this.getCPUMiniumPercent());
        copy.setCPUSharesRelative(this.getCPUSharesRelative());

        // The returned copy shares no lock with the source, and each is then synchronized on its
        // own.
        return copy;
    }

    /**
     * {@inheritDoc}
     */
    public int compareTo(APCVVVirtualMachine machine) {
        // Narrows the parameter type only; the ordering is the inherited compareTo.
        return super.compareTo(machine);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // Threshold and the containedBy type are not printed; each other value is read under its
        // own lock rather than one lock for the whole string.
        StringBuilder string = new StringBuilder();
        string.append('{');
        string.append(shortClassName).append(' ').append(this.toStringAbstractHelper()).append(',');
        string.append(" state=").append(this.getState()).append(',');
        // StringBuilder appends "null" for a null container name, so this line never throws on an
        // uncontained machine.
        string.append(" containedBy=").append(this.getContainedBy()).append(',');
        string.append(" cpuLimit=").append(this.getCPULimitPercent()).append(',');
        string.append(" cpuReserved=").append(this.getCPUReservedPercent()).append(',');
        string.append(" cpuMin=").append(this.getCPUMiniumPercent()).append(',');
        string.append(" cpuShares=").append(this.getCPUSharesRelative()).append(',');
        string.append(" memory=").append(this.getTotalMemory()).append(',');
        string.append(" cpuUtil=").append(this.getCPUUtilisation()).append(',');
        string.append(" memUsed=").append(this.getMemoryUsage()).append(',');
        string.append(" cpuBack=").append(this.getCPUMeasuredUnmanaged()).append(',');
        string.append(" memBack=").append(this.getMemoryMeasuredUnmanaged());
        string.append('}');
        return string.toString();
    }
}
