package com.ibm.apc.xd.memory.profiler.impl;

/**
 * APCXDMPNodeFree instances keep an individual node's most recently
 * reported free memory.
 * 
 */

public
class APCXDMPNodeFree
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

    /** the singular most recent reported free memory */
    private long freeMem;

    /**
     * Identify this node.
     */
    public APCXDMPNodeFree(
	    String fullName,
	    String cellName,
	    String nodeName) {
	// A free memory of -1 means nothing has been reported yet.
	freeMem =
	-1L;
	this.fullName = fullName;
	this.cellName = cellName;
	this.nodeName = nodeName;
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
     * Set this node's most-recently reported free memory.
     */

    public void setFreeMemory(
	    long mostRecent) {
	freeMem = mostRecent;
    }

    /**
     * Get the latest reported free memory size for this node.
     */

    public long getFreeMemory() {
	return (freeMem);
    }
}
