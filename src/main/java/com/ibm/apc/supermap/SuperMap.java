package com.ibm.apc.supermap;

import com.ibm.apc.placemap.PlaceConfig;
import com.ibm.apc.placemap.PlaceMap;

import java.util.Date;
import java.util.Map;

/** A placement map with the power cost of each machine and the value of each application group. */
public class SuperMap {
    private final SuperMapConfig config;
    private final PlaceMap placeMap;
    private Map perNodeCostFunction, perApplGroupValueFunction;

    public SuperMap(SuperMapConfig config, Date cycleStart) {
        this.config = config;
        // Every super map gets a fresh placement map with default settings. config is stored but
        // not passed on.
        this.placeMap = new PlaceMap(new PlaceConfig(), cycleStart);
    }

    public PlaceMap getPlaceMap() {
        return placeMap;
    }

    /**
     * Kept as given, not copied.
     */
    public void setPerNodeCostFunction(Map costs) {
        perNodeCostFunction = costs;
    }

    public void setPerApplGroupValueFunction(Map values) {
        perApplGroupValueFunction = values;
    }
}
