package com.ibm.apc.brain;

import com.ibm.apc.placemap.PlaceMap;
import com.ibm.apc.placemap.changes.pretexts.Pretexts;

/** A placement's input map, its output map and the reasons for the changes between them. */
public class InAndOutPlaceMaps {
    private final PlaceMap inMap, outMap;
    private final Pretexts pretexts;

    /**
     * Keeps the references it is given; nothing is copied here.
     */
    public InAndOutPlaceMaps(PlaceMap inMap, PlaceMap outMap, Pretexts pretexts) {
        this.inMap = inMap;
        this.outMap = outMap;
        this.pretexts = pretexts;
    }

    public PlaceMap getInMap() { return inMap; }
    public PlaceMap getOutMap() { return outMap; }
    public Pretexts getPretexts() { return pretexts; }
}
