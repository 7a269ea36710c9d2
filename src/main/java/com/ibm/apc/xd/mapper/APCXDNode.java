/*
 * Describes one node in the XD map. The view exposes its identity, CPU speed and count, and total
 * and free memory. Speed threshold and background values, memory held back from use, running and
 * maintenance state, and OG zone node groups can be read here, and some of them set.
 */
package com.ibm.apc.xd.mapper;

import com.ibm.apc.helpers.subscriber.APCArtefact;

import java.util.Collection;
import java.util.List;

/**
 * Anything that cares about node attributes should use an implementation of
 * this interface.
 */
public interface APCXDNode extends APCArtefact, Comparable<APCXDNode>
{
    // node info
    // =========

    public abstract String getFullName();


    public abstract String getShortCellName();


    public abstract String getShortNodeName();


    public abstract float getNodeSpeed();


    public abstract float getNodeMemory();


    /**
     * Free memory is the one memory figure that has a setter; total memory is read-only.
     */
    public abstract float getNodeFreeMemory();


    public abstract void setNodeFreeMemory(float newNodeFreeMemory);


    /**
     * Needs the whole map and a flag choosing whether an allowance is counted, so the result
     * depends on more than this node's own fields.
     */
    public abstract float getLoadIndependentCapacity(APCXDMap xdMap, boolean useAllowance);


    public abstract float getNodeSpeedThreshold();


    public abstract void setNodeSpeedThreshold(float newValue);


    public abstract float getNodeSpeedBackground();


    public abstract void setNodeSpeedBackground(float newValue);


    /**
     * No matching getter exists in this view.
     */
    public abstract void setNodeMemoryNotToUse(float memoryNotToUse);


    public abstract boolean isNodeRunning();


    public abstract int getNumCPUs();


    // OG Zone

    public abstract Collection<String> getOGZoneNodeGroups();


    public abstract void setOGZoneNodeGroups(List<String> nodeGroups);


    public abstract boolean isMaintenance();

} // public interface APCXDNode extends APCArtefact, Comparable<APCXDNode>
