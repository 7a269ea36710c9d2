/*
 * Describes the read and write view of one cluster in the XD map. It covers the cluster's type and
 * operating mode, its heap and current size, a min/max store, an isolation store, a utility
 * function, lazy-start timings and a proactive idle-stop flag. It also tracks member instances and
 * nodes, each with a valid subset and a full set. Clusters are comparable to one another and are
 * artefacts, so they can be delivered to the listeners registered through APCXDMapManager.
 */
package com.ibm.apc.xd.mapper;

import com.ibm.apc.helpers.subscriber.APCArtefact;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

import java.util.Collection;
import java.util.List;

/**
 * Anything that cares about the cluster attributes should use an implementation of
 * this interface.
 */
public interface APCXDCluster extends APCArtefact, Comparable<APCXDCluster>
{
    // enums
    // =====

    public enum APCXDClusterType
    {
        STATIC
        ,
        DYNAMIC
        ,
        /**
         * Used for a server that belongs to no cluster and no cell.
         */
        STANDALONE             // i.e. no 'cluster', not in a cell
    };

    public enum APCXDClusterOpMode
    {
        MANUAL
        ,
        SUPERVISED
        ,
        AUTOMATIC
    }


    // cluster info
    // ============

    public abstract String getFullName();


    public abstract String getClusterName();


    public abstract APCXDClusterType getClusterType();


    public abstract float getMaxHeapSize();


    public abstract float getCurrentSize();


    /**
     * This is the only mutator for size here; the maximum heap size is read-only through this
     * view.
     */
    public abstract void setCurrentSize(float newCurrentSize);


    public abstract APCXDClusterOpMode getOpMode();


    /**
     * The returned APCXDMinMaxStore reports APCXDMinMaxStore.UNSET (-27) for any kind never set.
     */
    public abstract APCXDMinMaxStore getMinMaxen();


    /**
     * On the APCXDIsolationStore, setting a group name, strict isolation or trumping clears the
     * other two settings.
     */
    public abstract APCXDIsolationStore getIsolation();


    public abstract UtilityFunction getUtilityFunction();


    public abstract void setUtilityFunction(UtilityFunction newUtilityFunction);


    // Lazy Start Support
    // ==================
    public abstract long getLSTimeMS();


    public abstract long getLSIdleStopTimeMS();


    // proactive placement status
    // ==========================

    public abstract boolean getProactiveIdleStopReady();


    public abstract void setProactiveIdleStopReady(boolean newVal);


    // host/name info
    // ==============


    public abstract boolean isMemberInst(String name);


    /**
     * Unlike getAllMemberInstNames, this returns only the valid subset; the two mark methods move
     * a short name between states.
     */
    public abstract Collection<String> getValidMemberInstNames();


    public abstract void markMemberInstInvalid(String shortName);


    public abstract void markMemberInstValid(String shortName);


    public abstract Collection<String> getAllMemberInstNames();


    public abstract Collection<String> getValidNodeNames();


    public abstract Collection<String> getAllNodeNames();

    // OG Zone
    public abstract Collection<String> getOGZoneNodeGroups();
    /**
     * The setter takes a List while the getter hands back a Collection.
     */
    public abstract void setOGZoneNodeGroups(List<String> nodeGroups);


    // misc
    // ====

    public abstract int howManyOnNode(String aNodeName);


    /**
     * Takes the map as an argument rather than holding one.
     */
    public abstract APCXDServer findYoungestRunningServer(APCXDMap theMap);

} // public interface APCXDCluster extends APCArtefact, Comparable<APCXDCluster>
