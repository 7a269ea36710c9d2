package com.ibm.apc.placemap.artefacts;

import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimCntr;

/** A kind of container (machine, node, server of a cluster); its instances hold others. */
public interface Cntr extends Prim<PrimCntr> {
    /** Limit of instances of this container above the given container instance (negative: none). */
    int getMaxInstancesAboveCntrInst(PrimInstName<PrimCntr> cntrInstName);

    /**
     * A negative count removes the limit, matching how the getter reads it.
     */
    void setMaxInstancesAboveCntrInst(PrimInstName<PrimCntr> cntrInstName, int instances);

    /**
     * Lower-bound counterpart of getMaxInstancesAboveCntrInst, per container instance.
     */
    int getMinInstancesAboveCntrInst(PrimInstName<PrimCntr> cntrInstName);

    void setMinInstancesAboveCntrInst(PrimInstName<PrimCntr> cntrInstName, int instances);

    int getDefaultMaxInstancesAboveCntrInst();

    void setDefaultMaxInstancesAboveCntrInst(int instances);

    int getDefaultMinInstancesAboveCntrInst();

    void setDefaultMinInstancesAboveCntrInst(int instances);

    /** How many instances of this container may sit in one instance of the given container. */
    int getMaxInstsInCntr(PrimName<PrimCntr> cntrName);

    /**
     * Per containing container kind, like Appl.getMaxInstsInCntr for applications.
     */
    void setMaxInstsInCntr(PrimName<PrimCntr> cntrName, int instances);

    Demands getOverheads();

    float getOverhead(Demand d);

    Demands getUnderheads();

    float getUnderhead(Demand d);

    /**
     * Every instance of this container starts with these fractions, and each instance may change
     * its own.
     */
    Demands getCapacityFractions();

    float getCapacityFraction(Demand d);

    Demands getReservationFractions();

    float getReservationFraction(Demand d);

    Demands getThresholdFractions();

    float getThresholdFraction(Demand d);
}
