/*
 * Stop record for an application instance, built from names alone; the instance itself is captured
 * from the map when the stop is performed.
 */
package com.ibm.apc.brain.mapping.changes.change.impl;

import com.ibm.apc.placemap.changes.change.StopApplInstChange;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;

public class StopApplInstChangeImpl extends ApplInstChangeImpl implements StopApplInstChange {
    private static final long serialVersionUID = 1L;

    /** @param demand the load-dependent demand the instance had */
    public StopApplInstChangeImpl(NameCreators.IDCreator ids, PrimName owningName, PrimInstName instName,
            PrimInstName containingName, float demand) {
        // The STOP type makes performChangeOnMap delete the instance and undo re-add it.
        super(ids, ApplInstChangeType.STOP, owningName, instName, containingName);
    }
}
