package com.ibm.apc.placemap.impl.artefacts;

import com.ibm.apc.placemap.OperationalMode;
import com.ibm.apc.placemap.artefacts.Cntr;
import com.ibm.apc.placemap.demand.Demands;
import com.ibm.apc.placemap.names.creators.NameCreators;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.name.PrimName;
import com.ibm.apc.placemap.prim.type.PrimCntr;

import java.util.Map;

/**
 * Builds containers. Any Demands or Map argument may be null, and it then reads as empty.
 */
public class CntrFactory {
    /**
     * @param demands size of each instance
     * @param minAbove least instances above each container instance named
     * @param maxAbove most instances above each container instance named
     * @param maxInCntr most instances in one instance of each container named
     */
    public static Cntr createCntr(NameCreators nf, String name, OperationalMode mode, Demands demands,
            Demands overheads, Demands underheads, Demands capacityFractions, Demands reservationFractions,
            Demands thresholdFractions, Map<? extends PrimInstName, Integer> minAbove,
            Map<? extends PrimInstName, Integer> maxAbove, Map<PrimName<PrimCntr>, Integer> maxInCntr) {
        // nf is not used, and the name is taken as given. The three maps are copied, so later
        // changes to them do not reach the container.
        return new CntrImpl(name, mode, demands, overheads, underheads, capacityFractions, reservationFractions,
                thresholdFractions, minAbove, maxAbove, maxInCntr);
    }
}
