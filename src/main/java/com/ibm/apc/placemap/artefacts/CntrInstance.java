package com.ibm.apc.placemap.artefacts;

import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimCntr;

import java.io.Serializable;

/**
 * One instance of a container, inside another one unless it is bottom-level (a machine). Its
 * demands are its size; the fractions start as its container's and may be changed per instance.
 */
public interface CntrInstance extends Serializable {
    PrimInstName<PrimCntr> getInstName();

    PrimName<PrimCntr> getPrimName();

    Cntr getCntr();

    /** Null for a bottom-level instance. */
    PrimInstName<PrimCntr> getContainingInstName();

    /**
     * Bottom-level instances have no containing instance; see getContainingInstName.
     */
    boolean isBottomLevelCntrInst();

    /**
     * The instance's size in that demand kind, not what runs on it.
     */
    float getDemand(Demand d);

    Demands getDemands();

    /** What runs on this instance outside the map (e.g. unmanaged processes). */
    Demands getUsages();

    Demands getOverheads();

    float getOverhead(Demand d);

    Demands getUnderheads();

    float getUnderhead(Demand d);

    /**
     * Starts as the container's fraction for this demand and may differ per instance.
     */
    float getCapacityFraction(Demand d);

    float getReservationFraction(Demand d);

    Demands getThresholdFractions();

    float getThresholdFraction(Demand d);

    /** Leave the instance out of placement (e.g. a machine to power off); false if already so. */
    boolean ignoreThis();

    /**
     * Takes the instance back into placement after ignoreThis.
     */
    boolean unignoreThis();

    boolean isIgnored();

    void setMaintenanceMode();

    void unsetMaintenanceMode();

    boolean isInMaintenanceMode();

    void pin(PrimInstName<PrimCntr> where);

    PrimInstName<PrimCntr> pinnedToWhat();

    /**
     * An opaque value stored with the instance for its users.
     */
    Object getBlindObject();

    void setBlindObject(Object blind);
}
