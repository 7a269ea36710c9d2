package com.ibm.apc.brain.mapping.container;

import com.ibm.apc.brain.mapping.PlaceMapInside;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.type.PrimCntr;

/** A container seen by the placement algorithms, which create its instances. */
public interface CntrWrapper extends Cntr {
    Cntr getInside();

    /**
     * The overloads differ in how the new instance is named: from nameCreators, from cntrInstName,
     * or as the given newCntrInst.
     */
    CntrInstance createInstInCntrInst(NameCreators nameCreators, PlaceMapInside inside, CntrInstance parentCntrInst);

    CntrInstance createInstInCntrInst(PlaceMapInside inside, PrimInstName<PrimCntr> cntrInstName, CntrInstance parentCntrInst);

    CntrInstance createInstInCntrInst(PlaceMapInside inside, CntrInstance newCntrInst);

    /** The least limit of instances above the instance and those it is inside. */
    int getEffectiveMaxInstancesAboveCntrInst(PlaceMapInside inside, PrimInstName<PrimCntr> cntrInstName);

    /**
     * Counterpart of the maximum limit, for the same container instance.
     */
    int getEffectiveMinInstancesAboveCntrInst(PlaceMapInside inside, PrimInstName<PrimCntr> cntrInstName);
}
