/*
 * Records a change of one demand on one application instance from an old value to a new one.
 * Performing the change writes the new value and undoing it writes the old value, both through
 * set().
 */
package com.ibm.apc.brain.mapping.changes.change.impl;

import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.changes.change.ApplInstDemandChange;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;

public class ApplInstDemandChangeImpl extends ChangeAbstractImpl implements ApplInstDemandChange {
    private static final long serialVersionUID = 1L;
    private final PrimName<PrimAppl> applName;
    private final PrimInstName<PrimAppl> instName;
    private final Demand demand;
    /**
     * The old value is supplied by the caller rather than read from the map, and undo writes it
     * back as given.
     */
    private final float newValue, oldValue;

    public ApplInstDemandChangeImpl(NameCreators.IDCreator ids, PrimName<PrimAppl> applName,
            PrimInstName<PrimAppl> instName, Demand demand, float newValue, float oldValue) {
        super(ids);
        this.applName = applName;
        this.instName = instName;
        this.demand = demand;
        this.newValue = newValue;
        this.oldValue = oldValue;
    }

    public PrimInstName<PrimAppl> getInstanceName() { return instName; }
    public Demand getDemand() { return demand; }
    public float getNewValue() { return newValue; }
    public float getOldValue() { return oldValue; }

    private boolean set(PlaceMap map, float value) {
        ApplInstance ai = map.getApplInst(instName);
        // A missing instance, or one that belongs to a different application, leaves the map
        // untouched and gives false.
        if (null == ai || !ai.getPrimName().equals(applName)) {
            return false;
        }
        ai.setDemand(demand, value);
        return true;
    }

    public Result performChangeOnMap(PlaceMap map) {
        return new Result(set(map, newValue));
    }

    /**
     * The result of set() is dropped, so undoing against a missing instance does nothing.
     */
    public void undoChangeOnMap(PlaceMap map) {
        set(map, oldValue);
    }

    public String toString() {
        return "DEMAND " + instName + " " + demand + " " + oldValue + "->" + newValue;
    }
}
