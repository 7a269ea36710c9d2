package com.ibm.apc.changes;

/**
 * Tells a listener whether a requested change may be done: granted, denied, or timed out.
 */
public interface APCPermCallback {
    /**
     * Called once permission for the change has been granted.
     */
    void permissionGranted(APCChange change);

    void permissionDenied(APCChange change);

    /**
     * Called when no decision arrived in time.
     */
    void permissionTimeout(APCChange change);
}
