/*
 * Runs the normal placement on the super map's placement map, then marks as ignored each
 * bottom-level container instance of the result that has no application instances above it.
 */
package com.ibm.apc.power.worker;

import com.ibm.apc.brain.InAndOutPlaceMaps;
import com.ibm.apc.brain.Placement;
import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.supermap.SuperMap;

/** Placement that also saves power: machines left without application instances are switched off (ignored). */
public class PowerPerformanceOpt {
    public static InAndOutPlaceMaps place(SuperMap superMap) {
        InAndOutPlaceMaps maps = Placement.place(superMap.getPlaceMap());
        PlaceMap out = maps.getOutMap();
        for (CntrInstance blci : out.getCntrInstBottomList()) {
            if (out.getApplInstsAboveCntrInst(blci.getInstName()).isEmpty()) {
                // The returned flag is not needed: an instance already ignored simply stays
                // ignored.
                blci.ignoreThis();
            }
        }
        return maps;
    }
}
