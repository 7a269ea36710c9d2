/*
 * Describes a container type: its size, its per-demand overheads and fractions, and
 * per-container-instance bounds on how many application instances may sit above it, with defaults
 * for instances not listed. Null arguments become empty tables at construction, so every getter
 * can read without null checks. Bounds keyed by container instance are stored under the instance
 * name's text, while the per-container cap is keyed by the PrimName itself.
 */
package com.ibm.apc.placemap.impl.artefacts;

import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.basics.PlaceConstants;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.impl.demand.DemandsImpl;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimCntr;

import java.util.HashMap;
import java.util.Map;

/**
 * A container; made by CntrFactory. Fractions not given read as: capacity 1, reservation 0,
 * threshold 1; over- and underheads as 0.
 */
public class CntrImpl extends PrimAbstractImpl<PrimCntr> implements Cntr {
    private static final long serialVersionUID = 1L;
    private final Map<String, Integer> minAbove = new HashMap<String, Integer>();
    private final Map<String, Integer> maxAbove = new HashMap<String, Integer>();
    private final Map<PrimName<PrimCntr>, Integer> maxInCntr = new HashMap<PrimName<PrimCntr>, Integer>();
    private int defaultMin = PlaceConstants.DEFAULT_MIN_INSTANCES;
    private int defaultMax = PlaceConstants.DEFAULT_MAX_INSTANCES;
    /**
     * Kept as passed when non-null, so the caller's Demands objects stay shared with this
     * container.
     */
    final Demands overheads, underheads, capacityFractions, reservationFractions, thresholdFractions;

    CntrImpl(String name, OperationalMode mode, Demands demands, Demands overheads, Demands underheads,
            Demands capacityFractions, Demands reservationFractions, Demands thresholdFractions,
            Map<? extends PrimInstName, Integer> minAbove, Map<? extends PrimInstName, Integer> maxAbove,
            Map<PrimName<PrimCntr>, Integer> maxInCntr) {
        // An absent size becomes an empty table, which reads as 0 for every demand.
        super(new PrimName<PrimCntr>(name), mode, false, false, null == demands ? new DemandsImpl() : demands);
        this.overheads = orEmpty(overheads);
        this.underheads = orEmpty(underheads);
        this.capacityFractions = orEmpty(capacityFractions);
        this.reservationFractions = orEmpty(reservationFractions);
        this.thresholdFractions = orEmpty(thresholdFractions);
        // The entries are copied, so later changes to the caller's maps are not seen here; a null
        // map leaves the table empty.
        copy(minAbove, this.minAbove);
        copy(maxAbove, this.maxAbove);
        if (null != maxInCntr) {
            this.maxInCntr.putAll(maxInCntr);
        }
    }

    private static Demands orEmpty(Demands d) {
        return null == d ? new DemandsImpl() : d;
    }

    private static void copy(Map<? extends PrimInstName, Integer> from, Map<String, Integer> to) {
        if (null != from) {
            for (Map.Entry<? extends PrimInstName, Integer> e : from.entrySet()) {
                // Keys become their text, so later lookups match any name object with the same
                // text; a null key is stored as "null".
                to.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
    }

    private static int get(Map<String, Integer> m, PrimInstName<PrimCntr> key, int dflt) {
        Integer n = m.get(String.valueOf(key));
        // An absent entry falls back to the default read at call time, so changing a default later
        // affects every instance without an entry. E.g. with maxAbove holding only {"m1"=3},
        // instance m1 gives 3 and m2 gives defaultMax.
        return null == n ? dflt : n;
    }

    public int getMaxInstancesAboveCntrInst(PrimInstName<PrimCntr> ci) { return get(maxAbove, ci, defaultMax); }
    public void setMaxInstancesAboveCntrInst(PrimInstName<PrimCntr> ci, int n) { maxAbove.put(String.valueOf(ci), n); }
    public int getMinInstancesAboveCntrInst(PrimInstName<PrimCntr> ci) { return get(minAbove, ci, defaultMin); }
    public void setMinInstancesAboveCntrInst(PrimInstName<PrimCntr> ci, int n) { minAbove.put(String.valueOf(ci), n); }
    public int getDefaultMaxInstancesAboveCntrInst() { return defaultMax; }
    public void setDefaultMaxInstancesAboveCntrInst(int n) { defaultMax = n; }
    public int getDefaultMinInstancesAboveCntrInst() { return defaultMin; }
    public void setDefaultMinInstancesAboveCntrInst(int n) { defaultMin = n; }

    public int getMaxInstsInCntr(PrimName<PrimCntr> cntrName) {
        Integer n = maxInCntr.get(cntrName);
        // No entry reads as 0 here, not as a configurable default.
        return null == n ? 0 : n;
    }

    public void setMaxInstsInCntr(PrimName<PrimCntr> cntrName, int n) { maxInCntr.put(cntrName, n); }
    public Demands getOverheads() { return overheads; }
    public float getOverhead(Demand d) { return overheads.getDemand(d); }
    public Demands getUnderheads() { return underheads; }
    public float getUnderhead(Demand d) { return underheads.getDemand(d); }
    public Demands getCapacityFractions() { return capacityFractions; }
    /**
     * An unset capacity or threshold fraction reads as 1, whereas overheads, underheads and
     * reservation fractions read as 0.
     */
    public float getCapacityFraction(Demand d) { return capacityFractions.getDemand(d, 1f); }
    public Demands getReservationFractions() { return reservationFractions; }
    public float getReservationFraction(Demand d) { return reservationFractions.getDemand(d); }
    public Demands getThresholdFractions() { return thresholdFractions; }
    public float getThresholdFraction(Demand d) { return thresholdFractions.getDemand(d, 1f); }

    public String toString() {
        return getName() + "[" + getOperationalMode() + ",size=" + getDemands() + ",max above=" + maxAbove + "]";
    }
}
