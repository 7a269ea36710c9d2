/*
 * Describes one server instance in the XD map. The view gives its cell, node and cluster names in
 * both short and full forms, and its instance state. It also holds maintenance, administrative and
 * disposable flags, heap and current size, maximum assignable demand, a utility function and a
 * start time.
 */
package com.ibm.apc.xd.mapper;

import com.ibm.apc.helpers.subscriber.APCArtefact;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

public interface APCXDServer extends APCArtefact, Comparable<APCXDServer>
{
    public abstract String getFullName();


    // GTW getters
    // ===========


    public abstract String getShortCellName();


    public abstract String getShortNodeName();


    public abstract String getFullNodeName();


    public abstract String getShortServerInstanceName();


    public abstract APCThingState getServerInstanceState();


    public abstract String getFullClusterName();


    public abstract String getShortClusterName();


    /**
     * Only one cluster-name setter exists, although both a full and a short cluster name can be
     * read.
     */
    public abstract void setClusterName(String newClusterName);


    public abstract boolean getMaintenance();


    public abstract void setMaintenance(boolean newVal);


    public abstract boolean getIsAdministrative();


    public abstract boolean getIsDisposable();


    public abstract float getMaxHeapSize();


    public abstract float getCurrentSize();


    public abstract void setCurrentSize(float newCurrentSize);


    public abstract float getMaximumAssignableDemand();


    public abstract void setMaximumAssignableDemand(float newDemandVal);


    /**
     * Offered next to the plain setter for maximum assignable demand, as a separate way to lower
     * that value.
     */
    public abstract void reduceMaximumAssignableDemandTo(float reduceToThisVal);


    public abstract UtilityFunction getUtilityFunction();


    public abstract void setUtilityFunction(UtilityFunction utilityFunction);


    public abstract long getStartTime();

} // public interface APCXDServer extends APCArtefact, Comparable<APCXDServer>
