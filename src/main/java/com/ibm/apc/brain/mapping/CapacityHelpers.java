package com.ibm.apc.brain.mapping;

import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.demand.DemandFlavour;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.type.PrimAppl;
import com.ibm.apc.placemap.prim.type.PrimCntr;

/**
 * Capacity of a container instance for one demand: its size times its threshold fraction, less
 * under- and overheads and what runs on it outside the map; "available" also less what the
 * container instances above it take (each the larger of its size and what it holds).
 */
public class CapacityHelpers {

    public static float getEffectiveCapacity(PlaceMap map, CntrInstance ci, Demand d) {
        // Example: size 8, threshold 0.75, under- and overhead 0.5 each, usage 1 leave 4.
        return ci.getDemand(d) * ci.getThresholdFraction(d) - ci.getUnderhead(d) - ci.getOverhead(d)
                - ci.getUsages().getDemand(d);
    }

    /** Left for the load-dependent demand of application instances, which is not counted. */
    public static float getEffectiveAvailableCapacity(PlaceMap map, CntrInstance ci, Demand d) {
        return getEffectiveCapacity(map, ci, d) - taken(map, ci, d, false);
    }

    /** Left once the application instances' load-dependent demand is counted too. */
    public static float getEffectiveAvailableCapacityForVirt(PlaceMap map, CntrInstance ci, Demand d) {
        return getEffectiveCapacity(map, ci, d) - taken(map, ci, d, true);
    }

    private static float taken(PlaceMap map, CntrInstance ci, Demand d, boolean withLoad) {
        float sum = 0;
        for (PrimInstName<PrimCntr> g : map.getCntrInstsInCntrInst(ci)) {
            CntrInstance guest = map.getCntrInst(g);
            // A guest counts the larger of its size and what it holds. Example: size 2 holding 3
            // counts 3.
            sum += Math.max(guest.getDemand(d), guest.getUsages().getDemand(d) + taken(map, guest, d, withLoad));
        }
        // Load-independent demands always count application instances; load-dependent ones only
        // when withLoad is set.
        if (withLoad || DemandFlavour.LOAD_INDEPENDENT == d.getFlavour()) {
            for (PrimInstName<PrimAppl> n : map.<PrimInstName<PrimAppl>> getApplInstsAboveCntrInst(ci.getInstName())) {
                ApplInstance ai = map.getApplInst(n);
                // Only direct instances count here; those in guests are already counted through
                // the recursion above.
                if (ai.getContainingInstName().equals(ci.getInstName())) {
                    sum += ai.getDemand(d);
                }
            }
        }
        return sum;
    }
}
