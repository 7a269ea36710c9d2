package com.ibm.ws.xd.workprofiler.entitlements;

/** The work profiler's entitlement state, one per process. */
public class EntitlementManager {
    /**
     * Created eagerly with the class, so every getInstance caller shares this one object.
     */
    private static final EntitlementManager fsInstance = new EntitlementManager();

    public static EntitlementManager getInstance() {
        return fsInstance;
    }
}
