package com.ibm.apc.xd.memory.profiler.impl;

import com.ibm.apc.helpers.GenericsHelpers;

import java.util.Map;

/**
 * APCXDMPNodeInsts instances are used by APCXDMPImpl to manage
 * the memory utilization of the instances on an individual node.
 * 
 */

public
class APCXDMPNodeInsts
{
    /**
     * net path
     */
    private final String fullName;

    /**
     * cell name
     */
    private final String cellName;

    /**
     * short node name
     */
    private final String nodeName;

    /**
     * our caller
     */
    private final APCXDMPImpl callupTarget;

    /** likely result of mapper-supplied assigment */
    private float maximumUsable;

    /** Most-recently-observed instance memory utilization on this node */
    private final Map<String, Float> allInstsHere;

    /** Sum of most-recently-observed instance memory utilization on this node */
    private float totalAllInsts;

    /**
     * Identify this node.
     */
    public APCXDMPNodeInsts(
	String fullName,
	String cellName,
	String nodeName,
	APCXDMPImpl callupTarget)
    {
	// With no committed maximum, the limit is Float.MAX_VALUE and the callback never fires.
	this.maximumUsable = Float.MAX_VALUE;
	this.allInstsHere = GenericsHelpers.newHashMap();
	this.totalAllInsts = 0;
	this.fullName = fullName;
	this.cellName = cellName;
	this.nodeName = nodeName;
	this.callupTarget = callupTarget;
    }

    /**
     * @return fullName
     */
    public String getFullName() {
	return fullName;
    }

    /**
     * @return cellName
     */
    public String getShortCellName() {
	return cellName;
    }

    /**
     * @return nodeName
     */
    public String getShortNodeName() {
	return nodeName;
    }

    /**
     * Set the most recently observed sample of JVM utilization.
     * 
     * @param instShortName
     *            instance
     * @param sample
     *            a negative sample removes the instance's utilization
     */

    public void addMemoryForInst(
	String instShortName,
	float sample)
    {
	if (sample < 0.0F) {
	    removeMemoryForInst(instShortName);
	} else {
	    Float sampleOb =
		Float.valueOf(sample);
	    // Replacing a sample subtracts the old value first, so the total stays the sum of the
	    // latest value for each instance.
	    Float prev =
		allInstsHere.put(instShortName, sampleOb);
	    if (null != prev) {
		/* Remove existing memory utilization */
		totalAllInsts -=
		    prev.floatValue();
	    }
	    totalAllInsts +=
		sample;
	}

	/* Signal any interested parties. */
	if (totalAllInsts > maximumUsable) {
	    callupTarget.doCallback(fullName, totalAllInsts, maximumUsable);
	}
    }

    /**
     * Set the amount of memory committed to this node
     */
    public void setMaximumUsage(
	    float committed)
    {
	this.maximumUsable = committed;

	/* Signal any interested parties. */
	if (totalAllInsts > maximumUsable) {
	    callupTarget.doCallback(fullName, totalAllInsts, maximumUsable);
	}
    }

    /**
     * Removing an instance that is absent leaves the total unchanged, and no callback is made
     * here.
     */
    public void removeMemoryForInst(
	String instShortName)
    {
	Float out =
	    allInstsHere.remove(instShortName);
	if (null != out) {
	    /* Remove existing memory utilization */
	    totalAllInsts -=
		out.floatValue();
	}
    }

    /**
     * Whether this node currently has instances.
     * 
     * @return false if the instance collection is empty
     */

    public boolean anyInstsHere() {
	return (allInstsHere.size() > 0);
    }

    /**
     * Get total current JVM memory sampling.
     * 
     * @return the sum of all member JVM memory utilization
     */

    public float getTotalHere() {
	return (totalAllInsts);
    }
}
