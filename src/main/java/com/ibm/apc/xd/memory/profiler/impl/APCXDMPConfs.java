package com.ibm.apc.xd.memory.profiler.impl;

/** Settings of the memory profiler, and the callback its per-node records use. */
public interface APCXDMPConfs {
    /** Age in milliseconds after which a sample is dropped. */
    int getExpiryTime();

    int getMaxSamples();

    int getMinSamples();

    /** Percentage of a node's memory beyond which the node counts as exceeded. */
    int getThresholdPercentage();

    /**
     * When true, APCXDMPImpl reports -1 for every size and free memory query.
     */
    boolean getIsDisabled();

    /** Whether sizes of stopped instances are remembered. */
    boolean getTrackingStoppedInstances();

    boolean isEnabledWeightedMemoryStats();

    /**
     * A percentage weight. If it and the resident weight sum above 100, the defaults apply.
     */
    float getTotalMemoryWeight();

    float getResidentMemoryWeight();

    /** Tells the listeners that a node's servers use more than its usable memory. */
    void doCallback(String fullNodeName, float totalUsed, float maximumUsable);
}
