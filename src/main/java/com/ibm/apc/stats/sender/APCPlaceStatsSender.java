package com.ibm.apc.stats.sender;

import com.ibm.apc.placemap.PlaceMap;

/**
 * Interface for sending placement maps to a stats collector
 */
public interface APCPlaceStatsSender
{
    /**
     * Send a stats message describing the given placement maps
     * 
     * @param am
     *            the first placement map
     * @param isWas
     *            the second placement map
     */
    public void sendStats(final PlaceMap am,
	                      final PlaceMap isWas);

}
