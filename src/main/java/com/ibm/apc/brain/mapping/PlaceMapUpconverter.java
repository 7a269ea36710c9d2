package com.ibm.apc.brain.mapping;

import com.ibm.apc.placemap.PlaceMap;

/** Gives the algorithms' view of a placement map. */
public class PlaceMapUpconverter {
    /**
     * Returns the map itself, so changes made through the view change the map.
     */
    public static PlaceMapInside upconvertMap(PlaceMap map) {
        return map;
    }
}
