package com.ibm.apc.placemap.changes.change;

import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.type.PrimAppl;

/** Sets the amount of one demand given to an application instance. */
public interface ApplInstDemandChange extends Change {
    PrimInstName<PrimAppl> getInstanceName();

    Demand getDemand();

    /**
     * The amount the instance gets once the change is performed.
     */
    float getNewValue();

    /**
     * The amount the instance had before the change.
     */
    float getOldValue();
}
