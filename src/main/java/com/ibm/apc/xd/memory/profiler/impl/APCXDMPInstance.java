package com.ibm.apc.xd.memory.profiler.impl;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.xd.mapper.monitor.constants.APCXDMapConstants;

import java.util.Date;
import java.util.SortedSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * APCXDMPInstance instances manage an individual server instance's
 * memory profile, keeping its recent memory utilization samples.
 * 
 */

public
class APCXDMPInstance
{

    /**
     * Full class name
     */
    private static final String fullClassName = APCXDMPInstance.class.getName();

    private static final String className =
	null;

    /**
     * A Logger
     */
    private static final Logger logger = Logger.getLogger(
	fullClassName,
	APCXDMapConstants.RESOURCE_BUNDLE_NAME);

    /** A list of memory utilization samples ordered by memory. */
    private SortedSet<APCXDMPSample> memoryMaxMemorySet =
    	GenericsHelpers.newTreeSet(new APCXDMPBySize());

    /**
     * A list of memory utilization samples ordered by date.
     */
    private SortedSet<APCXDMPSample> memoryMaxDateSet =
	    GenericsHelpers.newTreeSet(new APCXDMPByDate());

    /**
     * The configurations for the statistical data length.
     */
    private final APCXDMPConfs confs;

    /**
     * network path
     */
    private final String fullName;

    /**
     * shrt cell name
     */
    private final String cellName;

    /**
     * shrt node name
     */
    private final String nodeName;

    /**
     * shrt instance name
     */
    private final String instName;

    /**
     * While true, samples neither expire nor get padded or trimmed; a new sample clears it.
     */
    private boolean inhibitRemoval =
	false;

    /**
     * Identify this instance and its sample configurations.
     * 
     * @param fullName
     *            network path
     * @param cellName
     *            short cell name
     * @param nodeName
     *            short node name
     * @param instName
     *            short instance name
     * @param confs
     *            the configurations for the statistical data length
     */

    public APCXDMPInstance(
    	    String fullName,
	    String cellName,
	    String nodeName,
	    String instName,
	    APCXDMPConfs confs)
    {
	this.confs =
	    confs;
	this.fullName =
	    fullName;
	this.cellName =
	    cellName;
	this.nodeName =
	    nodeName;
	this.instName =
	    instName;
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
     * @return instName
     */
    public String getShortServerInstanceName() {
	return instName;
    }

    /**
     * Remove obsolete samples.
     */
    private void removeObsoleteSamples() {
	if (inhibitRemoval) {
	    return;
	}
	final long now =
	    new Date().getTime();
	final int expiryTime =
	    confs.getExpiryTime();
	final int maxSamples =
	    confs.getMaxSamples();
	// The two sets hold the same samples; every add and remove goes through both.
	APCXDMPSample memorySample;
	/* Remove expired samples */
	while (0 < memoryMaxMemorySet.size()) {
	    // Expiry walks from the oldest sample and stops at the first one younger than expiryTime.
	    memorySample =
		getOldestMemoryMaxDateEntry();
	    if ((null == memorySample)
		|| (now - memorySample.getTimeStamp().getTime()) < expiryTime) {
		break;
	    }
	    removeMemoryMaxEntry(memorySample);
	}

	/* If there are too few samples, add fake 0 entries. */
	if (memoryMaxMemorySet.size() <= maxSamples) {
	    // Pads with zero samples up to maxSamples, so a server with few real samples still has a
	    // full set. Example: maxSamples 5 with 2 real samples adds 3 zeros.
	    for (int i = memoryMaxMemorySet.size(); i < maxSamples; i++) {
		addMemoryMaxEntry(new APCXDMPSample(0L));
	    }
	    // Nothing more to remove.
	    return;
	}

	/* remove extra memory samples, smallest first */
	while (memoryMaxMemorySet.size() > maxSamples) {
	    // Over maxSamples the smallest samples go first, so the largest are kept for getMemoryMax.
	    memorySample =
		getSmallestMemoryMaxMemoryEntry();
	    if (null == memorySample) {
		return;
	    }
	    removeMemoryMaxEntry(memorySample);
	}

    }

    /**
     * A new memory utilization sample arrives, record it, if it is relevant.
     * 
     * @param memory
     *            good value if positive
     */
    public void newMemoryUtilization(
	final long memory)
    {
	final String methodName =
	    "newMemoryUtilization";
	// We have some data. Permit removal to occur.
	inhibitRemoval =
	    false;
	/* Determine minimum and maximum known good value. */
	final long minMemorySample;
	{
	    final APCXDMPSample entry =
		getSmallestMemoryMaxMemoryEntry();
	    minMemorySample =
		null != entry ? entry.getSample() : 0L;
	}
	final long maxMemorySample;
	{
	    final APCXDMPSample entry =
		getLargestMemoryMaxMemoryEntry();
	    maxMemorySample =
		null != entry ? entry.getSample() : 0L;
	}

	/* Accept good data that is greater than the smallest. */
	if (memory >= minMemorySample) {
	    addMemoryMaxEntry(new APCXDMPSample(memory));
	    if (logger.isLoggable(Level.FINER)) {
		logger.logp(
		    Level.FINER,
		    className,
		    methodName,
		    "New relevant memory utilization sample,"
			    + " minMemorySample = "
			    + minMemorySample
			    + " maxMemorySample = "
			    + maxMemorySample
			    + " newMemorySample = "
			    + memory);
	    }
	    removeObsoleteSamples();
	}
    }

    /**
     * Get the current maximum memory utilization of this JVM.
     * 
     * Calling this method removes obsolete memory utilization samples and pads
     * the available samples with zeros as needed.
     * 
     * @return bad is negative; else good value.
     */
    public long getMemoryMax() {
	/* Check if the configured number of samples have been received. */
	int minSamples =
	    confs.getMinSamples();
	// The size here counts any zero padding from earlier calls, and before any padding it counts
	// only real samples.
	if (memoryMaxMemorySet.size() < minSamples) {
	    return -1L;
	}

	/* Remove expired and extra samples */
	removeObsoleteSamples();
	
	final APCXDMPSample entry =
	    getLargestMemoryMaxMemoryEntry();
	// The reported figure is the largest kept sample, so one peak lasts until it expires.
	return null != entry ? entry.getSample() : -1L;
    }

    /**
     * Prevent memory usage samples from expiring.
     */

    public void stopRemoval() {
	inhibitRemoval =
	    true;
    }

    /**
     * When stopped, new samples allow removal to occur.
     */

    public void startRemoval() {
	inhibitRemoval =
	    false;
    }

    /**
     * Return the MME with the smallest memory.
     * 
     * @return object
     */
    private APCXDMPSample getSmallestMemoryMaxMemoryEntry() {
        return memoryMaxMemorySet.size() > 0 ? memoryMaxMemorySet.first() : null;
    }

    /**
     * Return the MME with the largest memory.
     * 
     * @return object
     */
    private APCXDMPSample getLargestMemoryMaxMemoryEntry() {
        return memoryMaxMemorySet.size() > 0 ? memoryMaxMemorySet.last() : null;
    }

    /**
     * Return the oldest MME.
     * 
     * @return object
     */
    private APCXDMPSample getOldestMemoryMaxDateEntry() {
        return memoryMaxDateSet.size() > 0 ? memoryMaxDateSet.first() : null;
    }

    /**
     * Return the youngest MME.
     * 
     * @return object
     */
    @SuppressWarnings("unused")
    private APCXDMPSample getYoungestMemoryMaxDateEntry() {
        return memoryMaxDateSet.size() > 0 ? memoryMaxDateSet.last() : null;
    }

    /**
     * Add an entry to both the memory and the date data lists.
     * 
     * @param memoryMaxEntry
     */
    private void addMemoryMaxEntry(
	APCXDMPSample memoryMaxEntry)
    {
	// Samples that compare equal are not added twice, so both sets keep the same membership.
	memoryMaxMemorySet.add(memoryMaxEntry);
	memoryMaxDateSet.add(memoryMaxEntry);
    }

    /**
     * Remove an entry from both the memory and the date data lists.
     * 
     * @param memoryMaxEntry
     */
    private void removeMemoryMaxEntry(
	APCXDMPSample memoryMaxEntry)
    {
	memoryMaxDateSet.remove(memoryMaxEntry);
	memoryMaxMemorySet.remove(memoryMaxEntry);
    }
}
