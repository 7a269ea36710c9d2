/*
 * Holds one placed instance of a container: its name, its container, the instance it sits in (none
 * for a bottom-level one), its size and outside usages, and its own tables of overheads and
 * fractions taken from the container when built. Two flags, ignored and maintenance, plus an
 * optional pin and an opaque object can change later. Equality and hashing use the instance name
 * only.
 */
package com.ibm.apc.placemap.impl.artefacts;

import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.impl.demand.DemandsImpl;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimCntr;

/** A container instance; made by CntrInstanceFactory and NodeFactory. */
public class CntrInstanceImpl implements CntrInstance, Cloneable {
    private static final long serialVersionUID = 1L;
    private final PrimInstName<PrimCntr> instName;
    private final Cntr cntr;
    private final PrimInstName<PrimCntr> containing;
    private Demands size, usages, overheads, underheads, capacity, reservation, threshold;
    private boolean ignored, maintenance;
    private PrimInstName<PrimCntr> pinned;
    private Object blind;

    CntrInstanceImpl(PrimInstName<PrimCntr> instName, Cntr cntr, PrimInstName<PrimCntr> containing, Demands size,
            Demands usages) {
        this.instName = instName;
        this.cntr = cntr;
        this.containing = containing;
        // A given size or usages object is kept as passed; only when absent is one made, the size
        // from the container's own demands through deepCopy.
        this.size = null == size ? cntr.getDemands().deepCopy() : size;
        this.usages = null == usages ? new DemandsImpl() : usages;
        // Each table is copied from the container once, so edits to this instance's tables stay
        // with it; with DemandsImpl's deepCopy, later edits to the container's tables are not seen
        // here either.
        overheads = cntr.getOverheads().deepCopy();
        underheads = cntr.getUnderheads().deepCopy();
        capacity = cntr.getCapacityFractions().deepCopy();
        reservation = cntr.getReservationFractions().deepCopy();
        threshold = cntr.getThresholdFractions().deepCopy();
    }

    /** A copy with its own demands and fractions, sharing the container and blind object. */
    public CntrInstanceImpl copy() {
        try {
            // clone shares cntr, the names, the pin and the blind object and copies both flags;
            // each of the seven Demands fields is then replaced with its own copy.
            CntrInstanceImpl c = (CntrInstanceImpl) clone();
            c.size = size.deepCopy();
            c.usages = usages.deepCopy();
            c.overheads = overheads.deepCopy();
            c.underheads = underheads.deepCopy();
            c.capacity = capacity.deepCopy();
            c.reservation = reservation.deepCopy();
            c.threshold = threshold.deepCopy();
            return c;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public PrimInstName<PrimCntr> getInstName() { return instName; }
    public PrimName<PrimCntr> getPrimName() { return cntr.getName(); }
    public Cntr getCntr() { return cntr; }
    public PrimInstName<PrimCntr> getContainingInstName() { return containing; }
    /**
     * Bottom level means no containing instance, as for every machine NodeFactory makes.
     */
    public boolean isBottomLevelCntrInst() { return null == containing; }
    public float getDemand(Demand d) { return size.getDemand(d); }
    public Demands getDemands() { return size; }
    public Demands getUsages() { return usages; }
    public Demands getOverheads() { return overheads; }
    public float getOverhead(Demand d) { return overheads.getDemand(d); }
    public Demands getUnderheads() { return underheads; }
    public float getUnderhead(Demand d) { return underheads.getDemand(d); }
    /**
     * Capacity and threshold fractions default to 1 when unset; the other tables default to 0.
     */
    public float getCapacityFraction(Demand d) { return capacity.getDemand(d, 1f); }
    public float getReservationFraction(Demand d) { return reservation.getDemand(d); }
    public Demands getThresholdFractions() { return threshold; }
    public float getThresholdFraction(Demand d) { return threshold.getDemand(d, 1f); }

    public boolean ignoreThis() {
        boolean was = ignored;
        ignored = true;
        // Returns true only when this call changed the state: ignoring a fresh instance gives
        // true, and ignoring it again gives false.
        return !was;
    }

    public boolean unignoreThis() {
        boolean was = ignored;
        ignored = false;
        // Likewise true only if it was ignored before this call.
        return was;
    }

    public boolean isIgnored() { return ignored; }
    public void setMaintenanceMode() { maintenance = true; }
    public void unsetMaintenanceMode() { maintenance = false; }
    public boolean isInMaintenanceMode() { return maintenance; }
    public void pin(PrimInstName<PrimCntr> where) { pinned = where; }
    public PrimInstName<PrimCntr> pinnedToWhat() { return pinned; }
    public Object getBlindObject() { return blind; }
    public void setBlindObject(Object b) { blind = b; }

    public boolean equals(Object o) {
        return o instanceof CntrInstanceImpl && instName.equals(((CntrInstanceImpl) o).instName);
    }

    public int hashCode() {
        return instName.hashCode();
    }

    public String toString() {
        return instName + "(" + cntr.getName() + (null == containing ? "" : " in " + containing) + ", size=" + size
                + (maintenance ? ", maintenance" : "") + (ignored ? ", ignored" : "") + ")";
    }
}
