// Stand-in for the application server's first-failure data capture: logs the exception with its source and probe id.
package com.ibm.ws.ffdc;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FFDCFilter {
    private static final Logger LOG = Logger.getLogger("com.ibm.ws.ffdc");

    /**
     * Only logs at FINE and ignores callerThis and objectArray, unlike the server's FFDC, which
     * writes incident files that dump them.
     */
    public static void processException(Throwable th, String sourceId, String probeId) {
        LOG.log(Level.FINE, "FFDC " + sourceId + " " + probeId, th);
    }
    public static void processException(Throwable th, String sourceId, String probeId, Object callerThis) {
        processException(th, sourceId, probeId);
    }
    public static void processException(Throwable th, String sourceId, String probeId, Object[] objectArray) {
        processException(th, sourceId, probeId);
    }
    public static void processException(Throwable th, String sourceId, String probeId, Object callerThis, Object[] objectArray) {
        processException(th, sourceId, probeId);
    }
}
