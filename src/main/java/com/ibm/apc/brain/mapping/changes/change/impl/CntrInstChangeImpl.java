/*
 * Change record that, when performed on a map, adds a container instance (for a START) or deletes
 * the named one (for any other type), and reports success in a Result. Undo performs the reverse
 * operation. Adding is idempotent: a container instance already present under the name counts as
 * success. Removing captures the instance only after the map has agreed to the delete, so only a
 * stop that actually took effect can be undone.
 */
package com.ibm.apc.brain.mapping.changes.change.impl;

import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.basics.PlaceMapException;
import com.ibm.apc.placemap.changes.change.CntrInstChange;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimCntr;

/** Starts (adds) or stops (removes) a container instance; stopping needs it empty. */
public class CntrInstChangeImpl extends ChangeAbstractImpl implements CntrInstChange {
    private static final long serialVersionUID = 1L;
    private final CntrInstChangeType type;
    private final PrimName<PrimCntr> owningName;
    private final PrimInstName<PrimCntr> instName, containingName;
    private CntrInstance instance;

    /** A start of the given new instance. */
    public CntrInstChangeImpl(NameCreators.IDCreator ids, CntrInstance started) {
        this(ids, CntrInstChangeType.START, started.getPrimName(), started.getInstName(), started.getContainingInstName());
        // Set after this(...) because the delegated constructor leaves the instance null.
        instance = started;
    }

    /**
     * Leaves the instance null; for a stop, remove() fills it in.
     */
    protected CntrInstChangeImpl(NameCreators.IDCreator ids, CntrInstChangeType type, PrimName<PrimCntr> owningName,
            PrimInstName<PrimCntr> instName, PrimInstName<PrimCntr> containingName) {
        super(ids);
        this.type = type;
        this.owningName = owningName;
        this.instName = instName;
        this.containingName = containingName;
    }

    public CntrInstChangeType getChangeType() { return type; }
    public PrimName<PrimCntr> getOwningName() { return owningName; }
    public PrimInstName<PrimCntr> getInstanceName() { return instName; }
    public PrimInstName<PrimCntr> getContainingInstName() { return containingName; }

    private boolean add(PlaceMap map) {
        // An instance already in the map counts as added, so performing or undoing twice is
        // harmless.
        if (null != map.getCntrInst(instName)) {
            return true;
        }
        try {
            map.addCntrInst(instance);
            return true;
        } catch (PlaceMapException e) {
            return false;
        }
    }

    private boolean remove(PlaceMap map) {
        CntrInstance ci = map.getCntrInst(instName);
        // If the map refuses the delete, the instance is not captured and a later undo adds
        // nothing.
        if (null == ci || !map.delCntrInst(instName)) {
            return false;
        }
        instance = ci;
        return true;
    }

    public Result performChangeOnMap(PlaceMap map) {
        // Any type other than START is treated as a removal.
        return new Result(CntrInstChangeType.START == type ? add(map) : remove(map));
    }

    public void undoChangeOnMap(PlaceMap map) {
        if (CntrInstChangeType.START == type) {
            remove(map);
        } else if (null != instance) {
            // add() skips the add if the name is already back in the map.
            add(map);
        }
    }

    public String toString() {
        return type + " " + instName + " (" + owningName + ") in " + containingName;
    }
}
