package com.ibm.apc.xd.memory.profiler;

/**
 * Memory profiler interface to third party.
 */

public
interface APCXDMP
{
    /**
     * Unhook this singleton.
     */

    public void unhook();

    /**
     * Any valid instance memory size samples available?
     * @return true if valid memory size samples exist
     */

    public boolean gotAnyValidInstSizes();

    /**
     * Get a member's effective usage typified by maximum observed utilization.
     * @param fullServerName
     * @return memory usage
     */

    public long getInstSize(
	String fullServerName);

    /**
     * Get a member's effective usage in the absence of samples.
     * @param fullServerName
     * @return memory usage
     */

    public long getInstSizeIfStopped(
	String fullServerName);

    /**
     * Get a node's free memory.
     * @param fullNodeName
     * @return memory usage
     */

    public long getNodeFreeMem(
	String fullNodeName);

    /**
     * Register an interest in exceeded memory.
     * @param memoryFullCallback
     */

    public void addNodeExceededCallback(
	APCXDMPNodeExceeded memoryFullCallback);

    /**
     * Unregister an interest in exceeded memory.
     * @param memoryFullCallback
     */

    public void removeNodeExceededCallback(
	APCXDMPNodeExceeded memoryFullCallback);
}
