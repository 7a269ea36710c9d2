package com.ibm.apc.brain.subscriber.impls;

import com.ibm.apc.brain.mapping.PlaceMapInside;
import com.ibm.apc.placemap.artefacts.ApplInstance;
import com.ibm.apc.placemap.artefacts.CntrInstance;
import com.ibm.apc.placemap.demand.Demand;
import com.ibm.apc.placemap.prim.name.PrimInstName;
import com.ibm.apc.placemap.prim.type.PrimCntr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The machines (not left out of placement) in order of what stopping them would cost: the
 * load-dependent demand their application instances carry. The last is the costliest to stop.
 */
public class BLCIsSortedByMaxStoppingUtility {

    /** One machine and the load it carries. */
    public static class BLCIEntry implements Comparable<BLCIEntry> {
        public final PrimInstName<PrimCntr> blciName;
        final float load;

        BLCIEntry(PrimInstName<PrimCntr> blciName, float load) {
            this.blciName = blciName;
            this.load = load;
        }

        public int compareTo(BLCIEntry o) {
            // Equal loads are ordered by name, so entries compare equal only when both load and
            // name match.
            int c = Float.compare(load, o.load);
            return 0 != c ? c : blciName.compareTo(o.blciName);
        }
    }

    private final List<BLCIEntry> entries = new ArrayList<BLCIEntry>();

    public BLCIsSortedByMaxStoppingUtility(PlaceMapInside map) {
        for (CntrInstance ci : map.getCntrInstBottomList()) {
            if (!map.getPlaceMap().isIgnored(ci.getInstName())) {
                // Every load starts at zero and is filled in by setMap just below.
                entries.add(new BLCIEntry(ci.getInstName(), 0));
            }
        }
        setMap(map);
    }

    /** Works out the loads again from the map, for the machines still listed. */
    public void setMap(PlaceMapInside map) {
        Demand ld = map.getExtantDemands().getDrivingLDdemand();
        // The set of machines is fixed at construction, and setMap only recomputes their loads.
        for (int i = 0; i < entries.size(); i++) {
            CntrInstance ci = map.getCntrInst(entries.get(i).blciName);
            float load = 0;
            // Sums the driving load-dependent demand of every application instance above the
            // machine. A machine with none carries 0.
            for (ApplInstance ai : map.getApplInstsAboveCntrInst(ci, null)) {
                load += ai.getDemand(ld);
            }
            entries.set(i, new BLCIEntry(ci.getInstName(), load));
        }
        // Sorts ascending by load, so removeLast yields the machine costliest to stop.
        Collections.sort(entries);
    }

    public int size() {
        return entries.size();
    }

    public BLCIEntry removeLast() {
        // Throws IndexOutOfBoundsException when no entries remain, so check size first.
        return entries.remove(entries.size() - 1);
    }
}
