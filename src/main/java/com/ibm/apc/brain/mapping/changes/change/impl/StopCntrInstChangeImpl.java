/*
 * Stop record for a container instance, built from names alone; the instance is captured from the
 * map when it is deleted.
 */
package com.ibm.apc.brain.mapping.changes.change.impl;

import com.ibm.apc.placemap.changes.change.StopCntrInstChange;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;

public class StopCntrInstChangeImpl extends CntrInstChangeImpl implements StopCntrInstChange {
    private static final long serialVersionUID = 1L;

    public StopCntrInstChangeImpl(NameCreators.IDCreator ids, PrimName owningName, PrimInstName instName,
            PrimInstName containingName) {
        // The STOP type routes performChangeOnMap to the delete.
        super(ids, CntrInstChangeType.STOP, owningName, instName, containingName);
    }
}
