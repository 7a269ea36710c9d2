/*
 * Holds an application's fixed settings and its adjustable bounds on instances and nodes, and
 * answers placement queries from them. Container instance names given for thickness and permitted
 * placement are stored by their String.valueOf text. A later lookup therefore matches any name
 * object with the same string form. Missing entries fall back: an unlisted container allows 0
 * instances, an unlisted bottom-level instance gets the default thickness, and a null permitted
 * set allows every instance. The bound setters store values as given; only the factory compares
 * minimum with maximum.
 */
package com.ibm.apc.placemap.impl.artefacts;

import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.artefacts.ApplTransactional;
import com.ibm.apc.placemap.basics.PlaceConstants;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;
import com.ibm.apc.placemap.prim.type.PrimGrup;
import com.ibm.ws.xd.placement.bizgrid.JobForPlacement;
import com.ibm.ws.xd.placement.interfaces.UtilityFunction;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/** An application of either type; made by ApplFactory. */
public class ApplImpl extends PrimAbstractImpl<PrimAppl> implements ApplTransactional {
    private static final long serialVersionUID = 1L;
    private final ApplType type;
    private final UtilityFunction utilityFunction;
    /**
     * Thickness limit per bottom-level container instance, keyed by the string form of its name.
     */
    private final Map<String, Float> thicknessPerBLCI = new HashMap<String, Float>();
    /** Names of the container instances allowed, or null for anywhere. */
    private final Collection<String> permitted;
    private final Map<PrimName<PrimCntr>, Integer> maxInstsInCntrs = new HashMap<PrimName<PrimCntr>, Integer>();
    private PrimName<PrimGrup> groupName;
    private int minOverall, maxOverall, minNodes, maxNodes;
    /** The job of a long-running application, else null. */
    private JobForPlacement job;

    ApplImpl(String name, ApplType type, OperationalMode mode, Demands demands, UtilityFunction uf,
            Map<? extends PrimInstName, Float> thickness, int minNodes, int maxNodes, int minOverall, int maxOverall,
            boolean admin, boolean disposable, Collection<? extends PrimInstName> permitted,
            Map<PrimName<PrimCntr>, Integer> maxInstsInCntrs) {
        super(new PrimName<PrimAppl>(name), mode, admin, disposable, demands);
        this.type = type;
        this.utilityFunction = uf;
        if (null != thickness) {
            for (Map.Entry<? extends PrimInstName, Float> e : thickness.entrySet()) {
                // String.valueOf turns a null key into "null"; a key whose string is "m1" is
                // stored under "m1".
                thicknessPerBLCI.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        if (null == permitted) {
            // Null means anywhere, which differs from an empty set, because an empty set permits
            // no instance.
            this.permitted = null;
        } else {
            this.permitted = new HashSet<String>();
            for (PrimInstName p : permitted) {
                this.permitted.add(String.valueOf(p));
            }
        }
        if (null != maxInstsInCntrs) {
            // Entries are copied into this map, so setMaxInstsInCntr later leaves the caller's map
            // unchanged.
            this.maxInstsInCntrs.putAll(maxInstsInCntrs);
        }
        this.minNodes = minNodes;
        this.maxNodes = maxNodes;
        this.minOverall = minOverall;
        this.maxOverall = maxOverall;
    }

    public ApplType getType() { return type; }
    public JobForPlacement getJob() { return job; }
    void setJob(JobForPlacement j) { job = j; }
    public UtilityFunction getUtilityFunction() { return utilityFunction; }
    public PrimName<PrimGrup> getApplGroupName() { return groupName; }
    public void setApplicationGroup(PrimName<PrimGrup> g) { groupName = g; }
    public int getMinInstancesOverall() { return minOverall; }
    public void setMinInstancesOverall(int n) { minOverall = n; }
    public int getMaxInstancesOverall() { return maxOverall; }
    public void setMaxInstancesOverall(int n) { maxOverall = n; }
    public int getMinNodes() { return minNodes; }
    public void setMinNodes(int n) { minNodes = n; }
    public int getMaxNodes() { return maxNodes; }
    public void setMaxNodes(int n) { maxNodes = n; }
    public Map<PrimName<PrimCntr>, Integer> getMaxInstsInCntrs() { return maxInstsInCntrs; }

    public int getMaxInstsInCntr(PrimName<PrimCntr> cntrName) {
        Integer n = maxInstsInCntrs.get(cntrName);
        // A container with no entry yields 0, meaning no instances may sit in it.
        return null == n ? 0 : n;
    }

    public void setMaxInstsInCntr(PrimName<PrimCntr> cntrName, int n) { maxInstsInCntrs.put(cntrName, n); }

    public boolean getAllocationRestriction(PrimInstName<PrimCntr> cntrInstName) {
        // For example, with permitted {"m1"}, an instance named "m1" gives true and "m2" gives
        // false; with null, every name gives true.
        return null == permitted || permitted.contains(String.valueOf(cntrInstName));
    }

    /**
     * Always 0, whatever the demands.
     */
    public float getMinLDdemand() { return 0f; }

    public float getThicknessLimit(PrimInstName<PrimCntr> cntrInstName) {
        Float f = thicknessPerBLCI.get(String.valueOf(cntrInstName));
        // Instances with no entry get PlaceConstants.DEFAULT_THICKNESS.
        return null == f ? PlaceConstants.DEFAULT_THICKNESS : f;
    }

    public String toString() {
        // Bounds print as ranges, for example "inst 1..3,nodes 1..2", after the type and the
        // operational mode.
        return getName() + "[" + type + "," + getOperationalMode() + ",inst " + minOverall + ".." + maxOverall
                + ",nodes " + minNodes + ".." + maxNodes + ",uf=" + utilityFunction + "]";
    }
}
