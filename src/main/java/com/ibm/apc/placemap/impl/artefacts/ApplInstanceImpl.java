/*
 * Holds one application instance: its own name, the application it belongs to, the container
 * instance it runs in, a fixed thickness limit, a demand table that can change, an optional pin
 * and an opaque attached object. Identity rests on the instance name alone, so a copy, or an
 * instance loaded differently under the same name, is equal and hashes alike.
 */
package com.ibm.apc.placemap.impl.artefacts;

import com.ibm.apc.placemap.artefacts.ApplInstanceLongRunning;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.impl.demand.DemandsImpl;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;

/** An application instance of either type; made by ApplInstanceFactory. */
public class ApplInstanceImpl implements ApplInstanceLongRunning, Cloneable {
    private static final long serialVersionUID = 1L;
    private final PrimName<PrimAppl> primName;
    private final PrimInstName<PrimAppl> instName;
    private final PrimInstName<PrimCntr> containing;
    private final float thickness;
    /**
     * Starts empty, so getDemand reads 0 for any demand never set.
     */
    private Demands demands = new DemandsImpl();
    private PrimInstName<PrimCntr> pinned;
    private Object blind;

    ApplInstanceImpl(String name, PrimName<PrimAppl> primName, PrimInstName<PrimCntr> containing,
            PrimInstName<PrimCntr> pinned, float thickness) {
        // Only the plain string is wrapped here; containing and pinned are kept as the caller's
        // own objects.
        this.instName = new PrimInstName<PrimAppl>(name);
        this.primName = primName;
        this.containing = containing;
        this.pinned = pinned;
        this.thickness = thickness;
    }

    /** A copy with its own demands, sharing the blind object. */
    public ApplInstanceImpl copy() {
        try {
            // clone copies every field shallowly, so pinned, blind and the names stay shared; only
            // demands is replaced next, so setDemand on the copy leaves the original untouched.
            ApplInstanceImpl c = (ApplInstanceImpl) clone();
            c.demands = demands.deepCopy();
            return c;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public PrimName<PrimAppl> getPrimName() { return primName; }
    public PrimInstName<PrimAppl> getInstName() { return instName; }
    public PrimInstName<PrimCntr> getContainingInstName() { return containing; }
    public float getDemand(Demand d) { return demands.getDemand(d); }
    public void setDemand(Demand d, float amount) { demands.setDemand(d, amount); }
    public Demands getDemands() { return demands; }
    public float getThicknessLimit() { return thickness; }
    public void pin(PrimInstName<PrimCntr> where) { pinned = where; }
    public PrimInstName<PrimCntr> pinnedToWhat() { return pinned; }
    public Object getBlindObject() { return blind; }
    public void setBlindObject(Object b) { blind = b; }

    public boolean equals(Object o) {
        // Application, container, demands and pin play no part in equality.
        return o instanceof ApplInstanceImpl && instName.equals(((ApplInstanceImpl) o).instName);
    }

    public int hashCode() {
        return instName.hashCode();
    }

    public String toString() {
        return instName + "(" + primName + " in " + containing + ", " + demands + ")";
    }
}
