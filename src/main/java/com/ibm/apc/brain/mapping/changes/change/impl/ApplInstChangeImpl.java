/*
 * Change record that, when performed on a map, either adds the instance it holds (for a START) or
 * deletes the named instance (for any other type), and reports success in a Result. Undo performs
 * the reverse operation. A start is given its instance at construction. A stop captures the
 * instance from the map just before deleting it, and that captured instance is what lets the stop
 * be undone by adding it back.
 */
package com.ibm.apc.brain.mapping.changes.change.impl;

import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.basics.PlaceMapException;
import com.ibm.apc.placemap.changes.change.ApplInstChange;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;

/** Starts (adds) or stops (removes) an application instance. */
public class ApplInstChangeImpl extends ChangeAbstractImpl implements ApplInstChange {
    private static final long serialVersionUID = 1L;
    private final ApplInstChangeType type;
    private final PrimName<PrimAppl> owningName;
    private final PrimInstName<PrimAppl> instName;
    private final PrimInstName<PrimCntr> containingName;
    private ApplInstance instance;

    /** A start of the given new instance. */
    public ApplInstChangeImpl(NameCreators.IDCreator ids, ApplInstance started) {
        this(ids, ApplInstChangeType.START, started.getPrimName(), started.getInstName(), started.getContainingInstName());
        // Set after this(...) because the delegated constructor leaves the instance null.
        instance = started;
    }

    /**
     * Leaves the instance null. For a stop, the instance is filled in by remove() when the change
     * is performed.
     */
    protected ApplInstChangeImpl(NameCreators.IDCreator ids, ApplInstChangeType type, PrimName<PrimAppl> owningName,
            PrimInstName<PrimAppl> instName, PrimInstName<PrimCntr> containingName) {
        super(ids);
        this.type = type;
        this.owningName = owningName;
        this.instName = instName;
        this.containingName = containingName;
    }

    public ApplInstChangeType getChangeType() { return type; }
    public PrimName<PrimAppl> getOwningName() { return owningName; }
    public PrimInstName<PrimAppl> getInstanceName() { return instName; }
    public PrimInstName<PrimCntr> getContainingInstName() { return containingName; }

    private boolean add(PlaceMap map) {
        try {
            // A failure reported by the map through PlaceMapException becomes a false result
            // rather than an exception.
            map.addApplInst(instance);
            return true;
        } catch (PlaceMapException e) {
            return false;
        }
    }

    private boolean remove(PlaceMap map) {
        ApplInstance ai = map.getApplInst(instName);
        if (null == ai) {
            // When the instance is missing, nothing is captured, so a later undo of a stop adds
            // nothing back.
            return false;
        }
        // Captured before the delete, so that undoing a stop can add the same instance back.
        instance = ai;
        return map.delApplInst(instName);
    }

    public Result performChangeOnMap(PlaceMap map) {
        // Any type other than START is treated as a removal.
        return new Result(ApplInstChangeType.START == type ? add(map) : remove(map));
    }

    public void undoChangeOnMap(PlaceMap map) {
        if (ApplInstChangeType.START == type) {
            remove(map);
        } else if (null != instance && null == map.getApplInst(instName)) {
            add(map);
        }
    }

    public String toString() {
        return type + " " + instName + " (" + owningName + ") in " + containingName;
    }
}
