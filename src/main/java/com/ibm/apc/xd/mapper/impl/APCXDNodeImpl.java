package com.ibm.apc.xd.mapper.impl;

import com.ibm.apc.controller.constants.APCControllerConstants;
import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.copyable.DeepCopyable;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDNode;
import com.ibm.apc.xd.mapper.APCXDNodeUtils;
import com.ibm.apc.xd.mapper.APCXDServer;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * APC implementation of the Node.
 *
 */
public class APCXDNodeImpl implements APCXDNode, DeepCopyable<APCXDNodeImpl> {
    /**
     * Both names are used as the logger name and as the class name passed to entering and exiting,
     * so renaming the class changes log output.
     */
    private static final String fullClassName = APCXDNodeImpl.class.getName();
    private static final String shortClassName = APCXDNodeImpl.class
            .getSimpleName();
    private static final Logger logger = Logger.getLogger(fullClassName,
            APCControllerConstants.RESOURCE_BUNDLE_NAME);

    // name of the cell containing this node
    private final String cellName;
    // name of the node
    private final String nodeName;
    // full node name stored as: cellName/nodeName
    private final String fullNodeName;
    // current speed of the node
    private float nodeSpeed = -1;
    // background speed of the node
    private float nodeSpeedBackground = 0;
    // fraction of the speed represented by the threshold speed
    private float nodeSpeedThresholdFraction = 1;
    // memory available on this node
    private float nodeMemory = -1;
    // free memory on this node
    private float nodeFreeMemory = -1;
    // memory to not use
    private float nodeMemoryToAvoid = 0;
    // is this node running?
    private boolean isNodeRunning = false;
    // is the node in maintenance?
    private boolean isMaintenance = false;
    // number of processor cores of this node
    private int numCPUs = 1;
    // OG zone node groups this node is part of
    // (empty if not an OG zone node).
    private Set<String> _ogZoneNodeGroups = GenericsHelpers.newHashSet();

    /**
     * Construct a new node with the provided cell and node names.
     *
     * @param cellName
     * @param nodeName
     */
    public APCXDNodeImpl(String cellName, String nodeName) {
        this.cellName = cellName;
        this.nodeName = nodeName;
        this.fullNodeName = APCXDNodeUtils.getFullName(cellName, nodeName);
    }

    /**
     * Construct and return a deep copy of the current object.
     *
     * @return An APCXDNodeImpl that is a deep copy of this object.
     */
    @Override
    public synchronized APCXDNodeImpl deepCopy() {
        // The copy is rebuilt from the short names, so the full name is derived again by the same
        // rule and equality with the source is kept.
        APCXDNodeImpl newObject = new APCXDNodeImpl(this.getShortCellName(),
                this.getShortNodeName());
        newObject.changeRunning(this.isNodeRunning());
        newObject.changeMaintenance(this.isMaintenance());
        // The OG zone node groups are copied into the new object's own set.
        newObject._ogZoneNodeGroups.addAll(this._ogZoneNodeGroups);
        newObject.setNodeSpeed(this.getNodeSpeed());
        newObject.setNodeMemory(this.getNodeMemory());
        newObject.setNodeFreeMemory(this.getNodeFreeMemory());
        newObject.setNodeSpeedBackground(this.getNodeSpeedBackground());
        newObject.setNodeSpeedThreshold(this.getNodeSpeedThreshold());
        newObject.setNodeMemoryNotToUse(this.getNodeMemoryNotToUse());
        newObject.setNumCPUs(this.getNumCPUs());
        return newObject;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDNode#setNodeSpeed(float)
     */
    public synchronized void setNodeSpeed(float nodeSpeed) {
        this.nodeSpeed = nodeSpeed;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDNode#setNodeSpeedThreshold(float)
     */
    @Override
    public synchronized void setNodeSpeedThreshold(float nodeSpeedThresholdFraction) {
        this.nodeSpeedThresholdFraction = nodeSpeedThresholdFraction;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDNode#setNodeSpeedBackground(float)
     */
    @Override
    public synchronized void setNodeSpeedBackground(float nodeSpeedBackground) {
        this.nodeSpeedBackground = nodeSpeedBackground;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDNode#setNodeMemory(float)
     */
    public synchronized void setNodeMemory(float nodeMemory) {
        this.nodeMemory = nodeMemory;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDNode#setNodeFreeMemory(float)
     */
    @Override
    public synchronized void setNodeFreeMemory(float nodeFreeMemory) {
        this.nodeFreeMemory = nodeFreeMemory;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDNode#setNodeMemoryNotToUse(float)
     */
    @Override
    public synchronized void setNodeMemoryNotToUse(float nodeMemoryToAvoid) {
        this.nodeMemoryToAvoid = nodeMemoryToAvoid;
    }

    /**
     * Stores the internal numCPUs field.
     * @param numCPUs Number of processor cores.
     */
    public synchronized void setNumCPUs(int numCPUs) {
        this.numCPUs = numCPUs;
    }

    /**
     * Set the OG Zone node groups this node is part of.
     */
    @Override
    public synchronized void setOGZoneNodeGroups (List<String> list) {
        // clear the existing set and add these.
        _ogZoneNodeGroups.clear();
        // The set drops duplicates, so a list naming a group twice stores it once. A null list
        // throws after the old groups were already cleared.
        for (String group : list) {
            _ogZoneNodeGroups.add(group);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDNode#nodeIsRunning()
     */
    public synchronized void nodeIsRunning() {
        changeRunning(true);
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDNode#nodeIsNotRunning()
     */
    public synchronized void nodeIsNotRunning() {
        changeRunning(false);
    }

    public synchronized void changeRunning(boolean isRunning) {
        this.isNodeRunning = isRunning;
    }

    public synchronized void changeMaintenance(boolean isMaintenance) {
        this.isMaintenance = isMaintenance;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDNode#getFullName()
     */
    @Override
    public synchronized String getFullName() {
        return fullNodeName;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDNode#getShortCellName()
     */
    @Override
    public synchronized String getShortCellName() {
        return cellName;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDNode#getShortNodeName()
     */
    @Override
    public synchronized String getShortNodeName() {
        return nodeName;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDNode#getNodeSpeed()
     */
    @Override
    public synchronized float getNodeSpeed() {
        return nodeSpeed;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDNode#getNodeMemory()
     */
    @Override
    public synchronized float getNodeMemory() {
        return nodeMemory;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDNode#getNodeFreeMemory()
     */
    @Override
    public synchronized float getNodeFreeMemory() {
        return nodeFreeMemory;
    }

    /*
     * The total available memory for load-independent placement is either the node
     * memory or, when node free memory is used, the free memory on this node plus the
     * memory of all servers in the provided map that are on this node and not down.
     * A server's memory is its current size, or its maximum heap size when no
     * current size is known.
     * @param map, the placement map representing the current optimization cycle
     * @param useNodeFreeMem, whether to aggregate node free memory or not
     * @return aggregated load independent capacity
     */
    @Override
    public synchronized float getLoadIndependentCapacity (APCXDMap map, boolean useNodeFreeMem) {
    	// This local name and the field-shadowing fullNodeName inside the loop are separate; the
    	// loop compares against getFullName(), not the local.
    	final String methodName = shortClassName + ".getLoadIndependentCapacity()";
    	float loadIndependentCapacity = 0;
        if (logger.isLoggable(Level.FINER)) {
        	logger.entering(shortClassName, methodName);
        }
    	// Without free-memory mode the result is just the node memory, which is -1 until set, so
    	// callers can see a negative capacity.
    	if (!useNodeFreeMem) {
        	loadIndependentCapacity = this.getNodeMemory();
    	}
    	else {
    		// The sum counts memory held by live servers on this node, which placement may
    		// reclaim, on top of the free memory. For example free 1000, one server with current
    		// size 300 and another with size 0 and max heap 512 gives 1000 + 300 + 512 = 1812.
    		float notRunningMemSize = 0;
    		for (APCXDServer s : map.getServerRef()) {
    			float currentServerSize = 0f;
    			float serverMaxHeapSize = 0f;
    			APCThingState serverState = s.getServerInstanceState();
    			String fullNodeName = s.getFullNodeName();
                // only account for servers on this node that are not down
                if (this.getFullName().equals(fullNodeName) && !serverState.isDown()) {
    				// Current size wins when positive; the max heap is only a fallback, and a
    				// server with neither positive adds nothing, so the defaults of -1 never lower
    				// the sum.
    				currentServerSize = s.getCurrentSize();
    				if (currentServerSize > 0) {
    					notRunningMemSize += currentServerSize;
    				}
    				else {
    					serverMaxHeapSize = s.getMaxHeapSize();
    					if (serverMaxHeapSize > 0) {
    						notRunningMemSize += serverMaxHeapSize;
    					}
    				}
    			}
    		}
    		// Free memory defaults to -1, so an unset value lowers the sum by one rather than
    		// being skipped.
    		loadIndependentCapacity = this.getNodeFreeMemory()
    			+ notRunningMemSize;
    	}
        if (logger.isLoggable(Level.FINER)) {
        	logger.exiting(shortClassName, methodName, 
        			"loadIndependentCapacity=" + loadIndependentCapacity
        			+ " getNodeMemory()=" + getNodeMemory()
        			+ " getNodeFreeMemory()=" + getNodeFreeMemory()
        			+ " useNodeFreeMem=" + useNodeFreeMem);
        }
        return loadIndependentCapacity;
    }
    
    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDNode#getNodeMemoryNotToUse()
     */
    public synchronized float getNodeMemoryNotToUse() {
        return nodeMemoryToAvoid;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDNode#getNodeSpeedBackground()
     */
    @Override
    public synchronized float getNodeSpeedBackground() {
        return nodeSpeedBackground;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDNode#getNodeSpeedThreshold()
     */
    @Override
    public synchronized float getNodeSpeedThreshold() {
        return nodeSpeedThresholdFraction;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDNode#isNodeRunning()
     */
    @Override
    public synchronized boolean isNodeRunning() {
        return isNodeRunning;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDNode#isMaintenance()
     */
    @Override
    public synchronized boolean isMaintenance() {
        return isMaintenance;
    }

    /**
     * Returns the number of processor cores of this node.
     */
    @Override
    public synchronized int getNumCPUs() {
        return numCPUs;
    }

    /**
     * Returns the OG Zone node groups this node is part of.
     * Empty if this is not an OG Zone node.
     */
    @Override
    public synchronized Collection<String> getOGZoneNodeGroups () {
        // The live set is returned, not a copy, so callers change this node's groups and read it
        // outside the lock.
        return _ogZoneNodeGroups;
    }

    @Override
    public synchronized String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append(shortClassName).append(" ");
        sb.append("name=").append(nodeName).append(",");
        sb.append("cell=").append(cellName).append(",");
        sb.append("numCPUs=").append(numCPUs).append(",");
        sb.append("speed=").append(nodeSpeed).append(",");
        sb.append("speedThres=").append(nodeSpeedThresholdFraction).append(",");
        sb.append("speedBack=").append(nodeSpeedBackground).append(",");
        sb.append("memory=").append(nodeMemory).append(",");
        sb.append("freeMemory=").append(nodeFreeMemory).append(",");
        sb.append("memToAvoid=").append(nodeMemoryToAvoid).append(",");
        sb.append("running=").append(isNodeRunning).append(",");
        sb.append("maint=").append(isMaintenance).append("}");
        return sb.toString();
    }

    @Override
    public synchronized boolean equals(Object o) {
        boolean result = false;
        // Equality rests on compareTo, so two nodes are equal exactly when their full names match,
        // whatever their speeds, memory or state; hashCode uses the same name to stay consistent.
        if (null != o && o instanceof APCXDNodeImpl) {
            APCXDNodeImpl otherObj = (APCXDNodeImpl)o;
            if (0 == this.compareTo(otherObj)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public synchronized int hashCode() {
        return this.getFullName().hashCode();
    }

    @Override
    public synchronized int compareTo(APCXDNode node) {
        // Throws if either full name is null, which cannot happen for this class because the name
        // is built by concatenation, but may for other node types.
        return this.getFullName().compareTo(node.getFullName());
    }
}
