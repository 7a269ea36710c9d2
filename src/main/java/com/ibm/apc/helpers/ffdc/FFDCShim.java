package com.ibm.apc.helpers.ffdc;

import com.ibm.ws.ffdc.FFDCFilter;

/** Hands an unexpected exception to the server's first-failure data capture. */
public class FFDCShim
{
    public static void processException(Throwable t, String sourceId, String probeId)
    {
        FFDCFilter.processException(t, sourceId, probeId);
    }

    /**
     * Passes callerThis on so that the capture can include the object that hit the failure.
     */
    public static void processException(Throwable t, String sourceId, String probeId, Object callerThis)
    {
        FFDCFilter.processException(t, sourceId, probeId, callerThis);
    }
}
