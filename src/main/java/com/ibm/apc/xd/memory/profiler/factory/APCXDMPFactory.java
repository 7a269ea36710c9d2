/*
 * Gives callers the memory profiler only through the APCXDMP interface, returning the
 * implementation's shared instance for the given map manager.
 */
package com.ibm.apc.xd.memory.profiler.factory;

import com.ibm.apc.xd.mapper.APCXDMapManager;
import com.ibm.apc.xd.memory.profiler.APCXDMP;
import com.ibm.apc.xd.memory.profiler.impl.APCXDMPImpl;

/**
 * Get the controller singleton.
 *
 */

public
class APCXDMPFactory
{
    private APCXDMPFactory() {
    }

    public static APCXDMP getMPController(
	APCXDMapManager mapManager)
    {
	return(APCXDMPImpl.getInstance(mapManager));
    }
}
