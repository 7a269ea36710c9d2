package com.ibm.ws.vm.runtime;

import java.util.Collection;

/**
 * Node equality is not defined here, so listeners and maps compare nodes by identity.
 */
abstract public class Node extends Entity {
    protected String fCell = null;
    protected String fNode = null;
    protected String fMachineName = null;  // hostname
    protected float fCPUSpeed = 0;  // GHz
    protected long fMemSize = -1; // MB
    protected Collection<String> fMACs = null;
    protected boolean fisForeignNode;

    public Node(String cell, String node, String machineName, Collection<String> macs, float cpuSpeed, long memSize) {
        // The timestamp records object creation; update() and the set methods do not refresh it.
        setTimeStamp();
        fCell = cell;
        fNode = node;
        fMachineName = machineName;
        fCPUSpeed = cpuSpeed;
        fMemSize = memSize;
        // The caller's collection is kept, not copied, and update() later clears and refills this
        // same instance.
        fMACs = macs;
    }

    /**
     * Unlike the other constructor, this one sets the foreign flag; the first leaves it false.
     */
    public Node(String cell, String node, String machineName, Collection<String> macs, float cpuSpeed, long memSize, boolean isForeignNode) {
        setTimeStamp();
        fCell = cell;
        fNode = node;
        fMachineName = machineName;
        fCPUSpeed = cpuSpeed;
        fMemSize = memSize;
        fMACs = macs;
        fisForeignNode = isForeignNode;
    }

    /**
     * This is the FQN node name
     */
    synchronized public String getNodeName() {
        // Same "cell:node" form as VVStateSensor.getNodeKey, so this value can be used directly as
        // a lookup key.
        return fCell + ":" + fNode;
    }

    /**
     * This is the short node name
     */
    synchronized public String getShortNodeName() {
        return fNode;

    }

    synchronized public String getShortCellName() {
        return fCell;

    }

    /*
     * update attributes of this node from another node that can come from a new add event
     */
    synchronized public boolean update(Node newNode) {
        // Only CPU speed and memory size count as a change; differing names, MACs or foreign flag
        // still return false.
        boolean changed = (fCPUSpeed != newNode.fCPUSpeed || fMemSize != newNode.fMemSize);
        fCell = newNode.fCell;
        fNode = newNode.fNode;
        fMachineName = newNode.fMachineName;
        fCPUSpeed = newNode.fCPUSpeed;
        fMemSize = newNode.fMemSize;
        // Fails if this node was built with null MACs, and aliasing is a problem if newNode shares
        // the same collection, since clear() would empty both before addAll.
        fMACs.clear();
        fMACs.addAll(newNode.fMACs);
        fisForeignNode = newNode.fisForeignNode;
        return changed;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append(fCell).append(":").append(fNode);
        b.append("(machine=").append(fMachineName);
        b.append(", cpuSpeed=").append(fCPUSpeed);
        b.append(", memSize=").append(fMemSize);
        b.append(", isForeignNode=").append(fisForeignNode);
        toStringExtra(b);
        b.append(")");
        return b.toString();
    }

    /*
     * This lets subclasses add to toString(), never use this directly
     */
    protected void toStringExtra(StringBuilder buffer) {
    }

    /**
     * Speed of CPU measured in GHz
     */
    synchronized public float getCPUSpeed() {
        return fCPUSpeed;
    }

    synchronized public String getMachineName() {
        return fMachineName;
    }

    synchronized public long getMemSize() {
        return fMemSize;
    }

    synchronized public void setMemSize(long memSize) {
        fMemSize = memSize;
    }

    /**
     * Returns whether memory or CPU speed differ; the foreign flag is not part of the comparison.
     */
    synchronized public boolean set(long memSize, float cpuSpeed) {
        boolean changed = (memSize != fMemSize || cpuSpeed != fCPUSpeed);
        fMemSize = memSize;
        fCPUSpeed = cpuSpeed;
        return changed;

    }

    synchronized public boolean set(long memSize, float cpuSpeed, boolean isForeignNode) {
        boolean changed = (memSize != fMemSize || cpuSpeed != fCPUSpeed);
        fMemSize = memSize;
        fCPUSpeed = cpuSpeed;
        fisForeignNode = isForeignNode;
        return changed;

    }

    /**
     * Can return VM or PM or null but both cannot be null
     */
    abstract public VM getVM();

    abstract public PM getPM();

    /**
     * @return return "V:..."/"P:..." or null if no VM/PM association
     */
    abstract public String getContainerId();

    /**
     * mac address for this node that can be filled in from either PM or VM info
     */
    synchronized public Collection<String> getMACs() {
        // The live internal collection is returned, so callers can mutate it outside this lock.
        return fMACs;
    }

    synchronized public boolean isForeignNode() {
        return fisForeignNode;
    }

    synchronized public void setForeignNode(boolean foreignNode) {
        fisForeignNode = foreignNode;
    }

}
