package com.ibm.ws.odr;

/**
 * The configuration of this on-demand router, loaded once.
 */
public class OdrConfig {
    private static OdrConfig instance;

    /**
     * Synchronized so that concurrent first callers cannot create two instances.
     */
    public static synchronized OdrConfig getInstance() {
        if (instance == null) {
            instance = new OdrConfig();
        }
        return instance;
    }

    /** The name of the cookie of the router's own session affinity: system property odrSessionIdCookieName. */
    public static String getOdrSessionIdCookieName() {
        // Read on every call, so a changed system property takes effect at once; unset gives
        // ODRSESSIONID.
        return System.getProperty("odrSessionIdCookieName", "ODRSESSIONID");
    }

    /** Whether the router keeps session affinity to itself: system property odrSessionAffinityEnabled. */
    public boolean isOdrSessionAffinityEnabled() {
        // True only when the property is set to "true", ignoring case; unset or any other value
        // gives false.
        return Boolean.getBoolean("odrSessionAffinityEnabled");
    }

    /** The clone id of this router's server in the target tree, or null. */
    public String getCloneId() throws com.ibm.wsspi.odc.ODCException {
        com.ibm.wsspi.odc.ODCNode me = com.ibm.ws.odc.cell.TargetTree.getMyServer();
        return me == null ? null : (String) me.getProperty(com.ibm.wsspi.odc.ODCHelper.getInstance().serverCloneId);
    }
}
