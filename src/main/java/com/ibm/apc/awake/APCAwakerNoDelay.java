/*
 * Passes each awake or prod straight to its awakees on the caller's thread, with no window; its
 * own inhibit flag chooses awake or prod.
 */
package com.ibm.apc.awake;

public class APCAwakerNoDelay extends APCAwakerAbstract implements APCAwaker,
        APCAwakee {

    protected void firstAwakeeAdded() {
        // Nothing required
    }

    protected void lastAwakeeRemoved() {
        // Nothing required
    }

    @Override
    public void awake() {
        invokeAwake();
    }

    @Override
    public void prod() {
        invokeAwake();
    }

}
