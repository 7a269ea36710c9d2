package com.ibm.ws.xd.placement.sensors.impl;

import com.ibm.ws.xd.placement.sensors.PlacementSensor;

/**
 * Hands out the placement sensor of this process.
 */
public class PlacementSensorFactory {

    /**
     * Every call returns the same instance, which is created when PlacementSensorImpl is loaded.
     */
    public static PlacementSensor getPlacementSensor() {
        return PlacementSensorImpl.getInstance();
    }
}
