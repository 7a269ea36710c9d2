package com.ibm.apc.xd.mapper.impl;

import com.ibm.apc.helpers.GenericsHelpers;
import com.ibm.apc.helpers.copyable.DeepCopyable;
import com.ibm.apc.helpers.thingstate.APCThingState;
import com.ibm.apc.xd.mapper.APCXDCluster;
import com.ibm.apc.xd.mapper.APCXDIsolationStore;
import com.ibm.apc.xd.mapper.APCXDMap;
import com.ibm.apc.xd.mapper.APCXDMinMaxStore;
import com.ibm.apc.xd.mapper.APCXDServer;
import com.ibm.apc.xd.mapper.monitor.constants.APCXDMapConstants;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * This class holds all the data about an XD Cluster (a.k.a a dynamic cluster)
 * that APC pays attention to.
 */
public class APCXDClusterImpl implements APCXDCluster, DeepCopyable<APCXDClusterImpl> {
    /* handy logging items */
    private static final String fullClassName = APCXDClusterImpl.class.getName();
    /**
     * Holds the simple class name, for example "a.b.Cluster" becomes "Cluster"; toString prints
     * it.
     */
    private static final String shortClassName =
            fullClassName.substring(1 + fullClassName.lastIndexOf('.'));
    private static final String className = null;
    private static final Logger logger = Logger.getLogger(fullClassName,
            APCXDMapConstants.RESOURCE_BUNDLE_NAME);

    /* Once-set never-changes */
    private final String clusterName;

    /**
     * The numeric fields below start at -1, meaning not yet set, until a setter supplies a real
     * value.
     */
    private APCXDClusterType clusterType;
    private float maxHeapSize = -1.0f;
    private float currentSize = -1.0f;
    private long lsTimeMS = -1L;
    private long lsIdleStopTimeMS = -1L;
    /* also set by setClusterType() */
    private APCXDClusterOpMode opMode;
    private UtilityFunction ut = null;

    /* Collection of the minimums and maximums assigned to this cluster */
    private final APCXDMinMaxStore minMax;

    /* Collection of the isolation settings for this cluster */
    private final APCXDIsolationStore isolation;

    /*
     * This is a Map of the server instances that would be in this cluster, keyed by instance name.
     * Each entry carries a flag signalling if the instance is valid "now"; an instance can be
     * marked invalid and later valid again without being removed from the map.
     */
    private final Map<String, APCXDClusterInstHelper> memberInsts;

    public long getLSTimeMS() {
        return lsTimeMS;
    }

    public void setLSTimeMS(long ls) {
        lsTimeMS = ls;
    }

    public long getLSIdleStopTimeMS() {
        return lsIdleStopTimeMS;
    }

    public void setLSIdleStopTimeMS(long ids) {
        if (logger.isLoggable(Level.FINER)) logger.entering(className, "setLSIdleStopTimeMS",
                "current lsIdleStopTimeMS=" + lsIdleStopTimeMS + "  newlsIdleStopTimeMS=" + ids);
        lsIdleStopTimeMS = ids;
        if (logger.isLoggable(Level.FINER)) logger.exiting(className, "setLSIdleStopTimeMS");
    }

    public UtilityFunction getUtilityFunction() {
        return ut;
    }

    public void setUtilityFunction(UtilityFunction ut) {
        this.ut = ut;
    }

    /*
     * Constructors
     */
    public APCXDClusterImpl(String name) {
        // A LinkedHashMap keeps insertion order, so the name and node collections built from it
        // come out in the order instances were added.
        memberInsts = GenericsHelpers.newLinkedHashMap();
        _ogZoneNodeGroups = GenericsHelpers.newHashSet();
        maxHeapSize = -1.0f;
        currentSize = -1.0f;
        clusterName = name;

        minMax = new APCXDMinMaxStore();
        isolation = new APCXDIsolationStore();
    }

    /*
     * DEEP COPIABLE
     */
    public synchronized APCXDClusterImpl deepCopy() {
        // The type must be copied before the op mode, because setClusterType forces MANUAL for
        // non-DYNAMIC types; setting the op mode afterwards restores the source's actual mode.
        final APCXDClusterImpl that = new APCXDClusterImpl(this.getClusterName());
        that.setClusterType(this.getClusterType());
        that.setMaxHeapSize(this.getMaxHeapSize());
        that.setCurrentSize(this.getCurrentSize());
        that.setOpMode(this.getOpMode());
        // The copy's min/max and isolation stores are final, so the contents are injected into
        // them rather than the stores being replaced.
        this.minMax.injectThisIntoThat(that.minMax);

        this.isolation.injectThisIntoThat(that.isolation);

        that.setLSTimeMS(this.lsTimeMS);
        that.setLSIdleStopTimeMS(this.lsIdleStopTimeMS);
        // The entries are put into the copy's own map, so adding or removing instances on one
        // cluster afterwards does not change the other's map.
        for (APCXDClusterInstHelper h : this.memberInsts.values()) {
            that.addMemberInst(h.getInstName(), h.getNodeName());
            if (!h.isValidNow()) that.markMemberInstInvalid(h.getInstName());
        }
        that.setUtilityFunction(this.ut);
        that._ogZoneNodeGroups.addAll(this._ogZoneNodeGroups);
        that.setNumVerticalInstances(this.numVerticalInstances);
        that.setProactiveIdleStopReady(this.proactiveIdleStopReady);
        return that;
    }

    public synchronized String getFullName() {
        return getClusterName();
    }

    /* BASIC ACCESSOR/MUTATORS */
    public synchronized String getClusterName() {
        return clusterName;
    }

    public synchronized APCXDClusterType getClusterType() {
        return clusterType;
    }

    /**
     * A DYNAMIC type leaves the current op mode unchanged; any other type, including null, resets
     * it to MANUAL.
     */
    public synchronized void setClusterType(APCXDClusterType type) {
        clusterType = type;

        // If the new type is not DYNAMIC, set the cluster mode to MANUAL.
        if (type != APCXDClusterType.DYNAMIC) {
            opMode = APCXDClusterOpMode.MANUAL;
        }
    }

    public synchronized float getMaxHeapSize() {
        return maxHeapSize;
    }

    public synchronized void setMaxHeapSize(float val) {
        maxHeapSize = val;
    }

    private final Set<String> _ogZoneNodeGroups;

    /**
     * This replaces the whole set rather than merging, and duplicate group names collapse to one
     * entry. A null list fails in addAll after the set has already been cleared.
     */
    public synchronized void setOGZoneNodeGroups(List<String> groups) {
        _ogZoneNodeGroups.clear();
        _ogZoneNodeGroups.addAll(groups);
    }

    public synchronized float getCurrentSize() {
        return currentSize;
    }

    public synchronized void setCurrentSize(float val) {
        currentSize = val;
    }

    public synchronized APCXDClusterOpMode getOpMode() {
        return opMode;
    }

    public synchronized void setOpMode(APCXDClusterOpMode mode) {
        opMode = mode;
    }

    @Override
    public synchronized APCXDMinMaxStore getMinMaxen() {
        return minMax;
    }

    @Override
    public synchronized APCXDIsolationStore getIsolation() {
        return isolation;
    }

    /**
     * An existing entry with the same instance name is replaced, which resets it to valid with the
     * new node name.
     */
    public synchronized void addMemberInst(String instName, String nodeName) {
        //create new helper instance. helper's default state is valid.
        APCXDClusterInstHelper helper = new APCXDClusterInstHelper(instName, nodeName);
        memberInsts.put(instName, helper);
    }

    public synchronized void removeMemberInst(String instName) {
        memberInsts.remove(instName);
    }

    public synchronized boolean isMemberInst(String instName) {
        return memberInsts.containsKey(instName);
    }

    /*
     * Returns the set of ALL known inst names, valid or not.
     */
    public Collection<String> getAllMemberInstNames() {
        // Returns the live key set of the member map, so it reflects later adds and removes. This
        // method takes no lock.
        return memberInsts.keySet();
    }

    /*
     * Generates and returns a set of VALID marked inst names.
     */
    public synchronized Collection<String> getValidMemberInstNames() {
        // Builds a fresh set on each call; instances currently marked invalid are left out.
        Collection<String> result = GenericsHelpers.newLinkedHashSet();
        for (APCXDClusterInstHelper h : this.memberInsts.values()) {
            if (h.isValidNow())
                result.add(h.getInstName());
        }
        return result;
    }

    /*
     * Generates and returns a set of NODE names for those valid marked instances of the cluster.
     */
    public synchronized Collection<String> getValidNodeNames() {
        // Several valid instances on one node add that node name only once.
        Collection<String> result = GenericsHelpers.newLinkedHashSet();
        for (APCXDClusterInstHelper h : this.memberInsts.values()) {
            if (h.isValidNow())
                result.add(h.getNodeName());
        }
        return result;
    }

    /*
     * Returns all node names EVER showing as associated with a member instance,
     * whether the instance is valid RIGHT NOW or not.
     */
    public synchronized Collection<String> getAllNodeNames() {
        // Invalid instances are included, so a node stays listed until its instance is removed or
        // the map is wiped.
        Collection<String> result = GenericsHelpers.newLinkedHashSet();
        for (APCXDClusterInstHelper h : this.memberInsts.values()) {
            result.add(h.getNodeName());
        }
        return result;
    }

    /*
     * Tags one particular server instance as invalid "now".
     */
    public synchronized void markMemberInstInvalid(String instName) {
        // An unknown instance name is ignored rather than added.
        APCXDClusterInstHelper h = this.memberInsts.get(instName);
        if (null != h) {
            h.setInvalid();
        }
    }

    /*
     * Resets one particular server instance to be marked as valid "now".
     */
    public synchronized void markMemberInstValid(String instName) {
        APCXDClusterInstHelper h = this.memberInsts.get(instName);
        if (null != h) {
            h.setValid();
        }
    }

    /*
     * Clear out the map of member instances.
     */
    public synchronized void wipeMemberInsts() {
        this.memberInsts.clear();
    }

    /*
     * Clears the set of member instances and replaces the set with the provided mapping.
     */
    private synchronized void setMemberInsts(Map<String, APCXDClusterInstHelper> mem) {
        // Clearing first ensures that entries missing from mem are not left behind.
        this.wipeMemberInsts();
        this.memberInsts.putAll(mem);
    }

    /**
     * Returns the node groups for this cluster
     */
    public Collection<String> getOGZoneNodeGroups() {
        // Returns the live backing set; a later setOGZoneNodeGroups changes what callers see
        // through it.
        return this._ogZoneNodeGroups;
    }

    /*
     * Used to see how many of this cluster's sever instances are on this particular node.
     */
    public synchronized int howManyOnNode(String nodeName) {
        // Only valid instances are counted. For example, two valid instances and one invalid
        // instance on the node give 2; a node with no instances gives 0.
        int count = 0;

        for (APCXDClusterInstHelper h : memberInsts.values()) {
            if (h.isValidNow() && h.getNodeName().equals(nodeName)) count++;
        }

        return count;
    }


    /* DEFAULT toString method */
    @Override
    public synchronized String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append(shortClassName).append(" name=").append(clusterName).append(",");
        sb.append("type=").append(clusterType).append(",");
        sb.append("opMode=").append(opMode).append(",");
        sb.append("currSize=").append(currentSize).append(",");
        sb.append("maxHeapSize=").append(maxHeapSize).append(",");
        sb.append("isolation=").append(isolation).append(",");
        sb.append("minMaxen=").append(minMax).append(",");
        sb.append("insts=").append(memberInsts).append(",");
        sb.append("lsTimeMS=").append(lsTimeMS).append(",");
        sb.append("idleStopMS=").append(lsIdleStopTimeMS).append(",");
        sb.append("ut=").append(ut);
        sb.append("}");
        return sb.toString();
    }

    /* Comparable */
    @Override
    public synchronized boolean equals(Object obj) {
        boolean ret = false;
        if ((null != obj) && (obj instanceof APCXDClusterImpl)) {
            final APCXDClusterImpl that = (APCXDClusterImpl) obj;
            // Equality depends on the cluster name alone, which matches hashCode and compareTo.
            ret = (0 == this.compareTo(that));
        }
        return ret;
    }

    @Override
    public synchronized int hashCode() {
        return this.getClusterName().hashCode();
    }

    public synchronized int compareTo(APCXDCluster other) {
        return this.getClusterName().compareTo(other.getClusterName());
    }

    public synchronized boolean matches(String clusterName) {
        return getClusterName().equals(clusterName);
    }

    /**
     * Helper class to store information about cluster instances.
     * Maintains the instance name, the node name, and a state flag describing its
     * validity "now".
     */
    private static class APCXDClusterInstHelper {

        /* Handy trace items */
        private static final String _fullClassName = APCXDClusterInstHelper.class.getName();
        private static final String _shortClassName =
                _fullClassName.substring(1 + _fullClassName.lastIndexOf('.'));

        /* Member instance fields */
        private final String instName;
        private final String nodeName;
        private boolean isValidNow;

        /* Constructors */
        public APCXDClusterInstHelper(String newInstName, String newNodeName) {
            instName = newInstName;
            nodeName = newNodeName;
            isValidNow = true; /* at BIRTH, these are of course valid! */
        }

        /* Basic Accessor/Mutators */
        public String getInstName() {
            return instName;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setValid() {
            isValidNow = true;
        }

        public void setInvalid() {
            isValidNow = false;
        }

        public boolean isValidNow() {
            return isValidNow;
        }


        @Override
        public String toString() {
            return "{" + _shortClassName + " name=" + getInstName() + ","
                    + "node=" + getNodeName() + "," + "valid="
                    + this.isValidNow() + "}";
        }
    }


    // ---------------------------------------------------------
    // SUPPORT FOR PROACTIVE IDLE STOP
    //----------------------------------------------------------
    private boolean proactiveIdleStopReady = false;

    /**
     * Returns TRUE if this cluster should be considered for possible PROACTIVE idle stop evaluation.
     */
    public boolean getProactiveIdleStopReady() {
        return this.proactiveIdleStopReady;
    }

    /**
     * The value given is stored as the readiness flag whatever the parameter is called.
     */
    public void setProactiveIdleStopReady(boolean isRootActive) {
        this.proactiveIdleStopReady = isRootActive;
    }

    /*
     * COUNT OF VERTICAL INSTANCES
     */
    private int numVerticalInstances;

    public int getNumVerticalInstances() {
        return numVerticalInstances;
    }

    public void setNumVerticalInstances(int numVerticalInstances) {
        this.numVerticalInstances = numVerticalInstances;
    }

    /**
     * Finds the youngest running server instance within a cluster
     *
     * @param map APCXDMap
     * @return youngest running server instance
     */
    public APCXDServer findYoungestRunningServer(APCXDMap map) {
        // Picks the STARTED server with the largest nonzero start time. A zero start time is
        // skipped, and strict > keeps the first one found on ties. Names missing from the map are
        // ignored, and null is returned when nothing qualifies.
        APCXDServer svr = null;
        try {
            long latestTimeStamp = Long.MIN_VALUE;
            for (String name : this.getAllMemberInstNames()) {
                APCXDServer server = map.getServer(name);
                if (server != null && server.getServerInstanceState() == APCThingState.STARTED) {
                    long startTimeStamp = server.getStartTime();
                    if (startTimeStamp != 0
                            && startTimeStamp > latestTimeStamp) {
                        latestTimeStamp = startTimeStamp;
                        svr = server;
                    }
                }
            }
        }
        catch (Throwable t) {
            // Any failure is printed, and whatever server had been picked so far is still
            // returned.
            t.printStackTrace();
        }
        return svr;
    }


}
