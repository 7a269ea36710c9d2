package com.ibm.apc.xd.mapper.impl;

import com.ibm.apc.helpers.copyable.DeepCopyable;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.xd.mapper.APCXDNodeUtils;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

/**
 * APC implementation of the Server.
 *
 */
public class APCXDServerImpl implements APCXDServer, DeepCopyable<APCXDServerImpl> {
    private static final String fullClassName = APCXDServerImpl.class.getName();
    /**
     * Cuts the package prefix; for a class in no package lastIndexOf gives -1 and the whole name
     * is kept.
     */
    private static final String shortClassName = fullClassName.substring(fullClassName.lastIndexOf('.') + 1);

    // name of the cell containing this server
    private final String shortCellName;
    // name of the node containing this server
    private final String shortNodeName;
    // name of this server
    private final String shortServerName;
    // full name of this server stored as: shortCellName/shortNodeName/shortServerName
    private final String fullServerName;
    // full node name stored as: shortCellName/shortNodeName
    private final String fullNodeName;
    // short name of the cluster of which this server is a member
    private String clusterName;
    // current state of this server
    private APCThingState serverState;
    // current maximum assignable demand for this server
    private float maximumAssignableDemand = -1;
    // the maximum JVM heap size of the server instance
    private float maxHeapSize = -1;
    // the current java heap size
    private float currentSize = -1;
    // true if this server is currently in maintenance
    private boolean isInMaintenance = false;
   // true if this server is administrative, false otherwise
    private boolean isAdministrative = false;
    // true if this server is disposable, false otherwise
    private boolean isDisposable = false;
    // The utility function to use with the server
	private UtilityFunction utilityFunction = null;
	// The startup time of the server; zero means it is not started.
	private long startTime = 0;

    /**
     * Construct a new server with the provided cell, node, and server names.
     *
     * @param cellName
     * @param nodeName
     * @param serverName
     */
    public APCXDServerImpl(String cellName, String nodeName, String serverName) {
        this.shortCellName = cellName;
        this.shortNodeName = nodeName;
        this.shortServerName = serverName;
        // Both full names are built once here from final fields, so they never drift from the
        // short names used for equality and hashing.
        this.fullServerName = APCXDServerUtils.getFullName(cellName, nodeName, serverName);
        this.fullNodeName = APCXDNodeUtils.getFullName(cellName, nodeName);
    }

    /**
     * Construct and return a deep copy of the current object.
     *
     * @return An APCXDServerImpl that is a deep copy of this object.
     */
    @Override
    public synchronized APCXDServerImpl deepCopy() {
        APCXDServerImpl newObject = new APCXDServerImpl(this.getShortCellName(),
                this.getShortNodeName(), this.getShortServerInstanceName());
        newObject.setClusterName(this.getShortClusterName());
        // Setting the state on the copy also resets its start time to now when the state is
        // STARTED, so the source's start time is copied over afterwards.
        newObject.setServerInstanceState(this.getServerInstanceState());
        newObject.startTime = this.startTime;
        newObject.setMaintenance(this.getMaintenance());
        newObject.setMaxHeapSize(this.getMaxHeapSize());
        newObject.setCurrentSize(this.getCurrentSize());
        newObject.setMaximumAssignableDemand(this.getMaximumAssignableDemand());
        newObject.setIsAdministrative(this.getIsAdministrative());
        newObject.setIsDisposable(this.getIsDisposable());
        // The utility function is shared by reference, not duplicated, so the copy is deep only
        // for the plain fields.
        newObject.setUtilityFunction(this.getUtilityFunction());
        return newObject;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#getIsAdministrative()
     */
    @Override
    public synchronized boolean getIsAdministrative() {
        return isAdministrative;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#getIsDisposable()
     */
    @Override
    public synchronized boolean getIsDisposable() {
        return isDisposable;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDServer#getFullName()
     */
    @Override
    public synchronized String getFullName() {
        return fullServerName;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDServer#getShortCellName()
     */
    @Override
    public synchronized String getShortCellName() {
        return shortCellName;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDServer#getShortNodeName()
     */
    @Override
    public synchronized String getShortNodeName() {
        return shortNodeName;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDServer#getFullNodeName()
     */
    @Override
    public synchronized String getFullNodeName() {
        return fullNodeName;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDServer#getShortServerInstanceName()
     */
    @Override
    public synchronized String getShortServerInstanceName() {
        return shortServerName;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#setServerInstanceState(com.ibm.apc.helpers.thingstate.
     * APCThingState)
     */
    public synchronized void setServerInstanceState(APCThingState serverState) {
        // Every call with STARTED restarts the clock, even when the server was already started;
        // any other state, including null, zeroes it.
        this.serverState = serverState;
    	if (serverState == APCThingState.STARTED) {
    		startTime = System.currentTimeMillis();
    	}
    	else {
    		startTime = 0;
    	}
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#getServerInstanceState()
     */
    @Override
    public synchronized APCThingState getServerInstanceState() {
        return serverState;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#getMaximumAssignableDemand()
     */
    @Override
    public synchronized float getMaximumAssignableDemand() {
        return maximumAssignableDemand;
    }

    /*
     * (non-Javadoc)
     *
     * @see
     * com.ibm.apc.xd.mapper.APCXDServer#setMaximumAssignableDemand(float)
     */
    @Override
    public synchronized void setMaximumAssignableDemand(float maximumAssignableDemand) {
        this.maximumAssignableDemand = maximumAssignableDemand;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDServer#reduceMaximumAssignableDemandTo(float)
     */
    @Override
    public synchronized void reduceMaximumAssignableDemandTo(float maximumAssignableDemand) {
        float curMAD = getMaximumAssignableDemand();
        // A negative current value means none has been set yet, so any new value is taken;
        // otherwise the limit only ever goes down. For example current 50, new 70 keeps 50, new 30
        // stores 30.
        if (curMAD < 0 || maximumAssignableDemand < curMAD) {
            setMaximumAssignableDemand(maximumAssignableDemand);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#getFullClusterName()
     */
    @Override
    public synchronized String getFullClusterName() {
        // Cluster names are not qualified by cell here, so the full and short cluster names are
        // the same value, possibly null.
        return getShortClusterName();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#getShortClusterName()
     */
    @Override
    public synchronized String getShortClusterName() {
        return clusterName;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#getMaxHeapSize()
     */
    @Override
    public synchronized float getMaxHeapSize() {
        return maxHeapSize;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDServer#getUtilityFunction()
     */
    @Override
    public synchronized UtilityFunction getUtilityFunction() {
        return utilityFunction;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#setMaxHeapSize(float)
     */
    public synchronized void setMaxHeapSize(float maxHeapSize) {
        this.maxHeapSize = maxHeapSize;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#getCurrentSize()
     */
    @Override
    public synchronized float getCurrentSize() {
        return currentSize;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#setCurrentSize(float)
     */
    @Override
    public synchronized void setCurrentSize(float currentSize) {
        this.currentSize = currentSize;
    }

    /* (non-Javadoc)
     * @see com.ibm.apc.xd.mapper.APCXDServer#setUtilityFunction(UtilityFunction)
     */
    @Override
    public synchronized void setUtilityFunction(UtilityFunction utilityFunction) {
        this.utilityFunction = utilityFunction;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#setClusterName(java.lang.String)
     */
    @Override
    public synchronized void setClusterName(String clusterName) {
        this.clusterName = clusterName;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#setIsAdministrative(boolean)
     */
    public synchronized void setIsAdministrative(boolean admin) {
        this.isAdministrative = admin;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#setIsDisposable(boolean)
     */
    public synchronized void setIsDisposable(boolean disp) {
        this.isDisposable = disp;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#getMaintenance()
     */
    @Override
    public synchronized boolean getMaintenance() {
        return isInMaintenance;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.apc.xd.mapper.APCXDServer#setMaintenance(boolean)
     */
    @Override
    public synchronized void setMaintenance(boolean status) {
        this.isInMaintenance = status;
    }

    @Override
    public synchronized String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append(shortClassName).append(" ");
        sb.append("name=").append(shortServerName).append(",");
        sb.append("node=").append(shortNodeName).append(",");
        sb.append("cell=").append(shortCellName).append(",");
        sb.append("currSize=").append(currentSize).append(",");
        sb.append("maxHeapSize=").append(maxHeapSize).append(",");
        sb.append("maxDemand=").append(maximumAssignableDemand).append(",");
        sb.append("cluster=").append(null==clusterName ?"(none)" :clusterName).append(",");
        // The cast to Object makes both branches of the conditional share a type so append takes
        // the object form.
        sb.append("ut=").append(null==utilityFunction ?"(none)" :(Object) utilityFunction).append(",");
        sb.append("maint=").append(isInMaintenance).append(",");
        sb.append("admin=").append(isAdministrative).append(",");
        sb.append("disposable=").append(isDisposable).append(",");
        sb.append("startTime=").append(startTime).append(",");
        sb.append("state=").append(serverState).append("}");
        return sb.toString();
    }

    @Override
    public synchronized boolean equals(Object o) {
        boolean result = false;
        if (null != o && o instanceof APCXDServerImpl) {
            APCXDServerImpl otherObj = (APCXDServerImpl)o;
            // Servers are equal exactly when their full cell/node/server names match; all other
            // fields are ignored, matching hashCode.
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
    public synchronized int compareTo(APCXDServer server) {
        return this.getFullName().compareTo(server.getFullName());
    }

	/**
	 * Unlike the other accessors this one is not synchronized, so a reader on another thread may
	 * see a stale start time.
	 */
	@Override
	public long getStartTime() {
		return startTime;
	}
}
