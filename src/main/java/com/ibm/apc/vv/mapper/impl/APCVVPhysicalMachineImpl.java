/*
 * Holds one physical machine's capacity and measured load as six floats, each read and written
 * through a synchronized getter or setter, so one instance can be shared between threads. The
 * constructor fixes the type as PHYSICAL_MACHINE, while name, state and evacuation marker are
 * inherited. deepCopy rebuilds an equal instance by passing every value through those same
 * accessors, and toString renders them as one brace-delimited summary.
 */
package com.ibm.apc.vv.mapper.impl;

import com.ibm.apc.helpers.copyable.DeepCopyable;
import com.ibm.apc.vv.mapper.APCVVPhysicalMachine;
import com.ibm.apc.vv.mapper.APCVVType;

/**
 * Provides a concrete implementation of APCVVPhysicalMachine.
 * 
 * 
 */
public class APCVVPhysicalMachineImpl extends APCVVMachineAbstractImpl implements APCVVPhysicalMachine, DeepCopyable<APCVVPhysicalMachineImpl> {

    // "class" implementation
    private static final String fullClassName = APCVVPhysicalMachineImpl.class.getName();
    /**
     * Keeps the text after the last '.', so "com.ibm.apc.vv.mapper.impl.APCVVPhysicalMachineImpl"
     * becomes "APCVVPhysicalMachineImpl"; with no dot, lastIndexOf gives -1 and the whole name is
     * kept.
     */
    private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

    // instance
    private float cpu = 0;
    /**
     * Every measurement starts at 0 until its setter is called, and no setter checks its range, so
     * negative or NaN values are stored as given.
     */
    private float memory = 0;
    private float memoryUsage = 0;
    private float cpuUtilisation = 0;
    private float memoryBackground = 0;
    private float cpuBackground = 0;

    /**
     * Constructor.
     * 
     * @param fullName
     *            globally unique name.
     * @param printableName
     *            human friendly globally unique name.
     */
    public APCVVPhysicalMachineImpl(String fullName, String printableName) {
        // The type is passed here rather than stored in this class, which is why deepCopy never
        // copies it.
        super(fullName, printableName, APCVVType.PHYSICAL_MACHINE);
    }

    /**
     * {@inheritDoc}
     */
    synchronized public APCVVPhysicalMachineImpl deepCopy() {
        // The source stays locked for the whole copy, so none of its synchronized setters can
        // change a value midway; the copy's own setters lock only the new object.
        APCVVPhysicalMachineImpl copy = new APCVVPhysicalMachineImpl(this.getFullName(), this.getPrintableName());
        // State and evacuation marker come from the inherited accessors and must be copied
        // explicitly, or the copy would keep its defaults.
        copy.setState(this.getState());
        copy.setEvacuationMarker(this.getEvacuationMarker());
        copy.setTotalCPU(this.getTotalCPU());
        copy.setTotalMemory(this.getTotalMemory());
        copy.setCPUUtilisation(this.getCPUUtilisation());
        copy.setMemoryUsage(this.getMemoryUsage());
        // The "unmanaged" accessors map onto the cpuBackground and memoryBackground fields.
        copy.setCPUMeasuredUnmanaged(this.getCPUMeasuredUnmanaged());
        copy.setMemoryMeasuredUnmanaged(this.getMemoryMeasuredUnmanaged());
        return copy;
    }

    /**
     * {@inheritDoc}
     */
    synchronized public float getTotalCPU() {
        return cpu;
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
    synchronized public void setTotalCPU(float cpu) {
        this.cpu = cpu;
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
     * @see com.ibm.apc.vv.mapper.APCVVPhysicalMachine#setCPUMeasuredUnmanaged(float)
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

    /**
     * {@inheritDoc}
     */
    public int compareTo(APCVVPhysicalMachine machine) {
        // Narrows the parameter type only; the ordering itself comes from the inherited compareTo.
        return super.compareTo(machine);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        // toString is not synchronized as a whole, so each value is read under its own lock and a
        // concurrent writer can change values between two reads.
        StringBuilder string = new StringBuilder();
        // Example result: "{APCVVPhysicalMachineImpl <helper text>, state=..., cpu=4.0,
        // memory=8192.0, cpuUtil=0.5, memUsed=2048.0, cpuBack=0.0, memBack=0.0}".
        string.append('{');
        string.append(shortClassName).append(' ').append(this.toStringAbstractHelper()).append(',');
        string.append(" state=").append(this.getState()).append(',');
        string.append(" cpu=").append(this.getTotalCPU()).append(',');
        string.append(" memory=").append(this.getTotalMemory()).append(',');
        string.append(" cpuUtil=").append(this.getCPUUtilisation()).append(',');
        string.append(" memUsed=").append(this.getMemoryUsage()).append(',');
        string.append(" cpuBack=").append(this.getCPUMeasuredUnmanaged()).append(',');
        string.append(" memBack=").append(this.getMemoryMeasuredUnmanaged());
        string.append('}');
        return string.toString();
    }

}
