package com.ibm.apc.helpers.thingstate;

/** Life-cycle state of a managed thing (server, job, machine). */
public enum APCThingState {
    STARTED, STARTING, STOPPED, STOPPING, PAUSED, SUSPENDED, FAILED, UNKNOWN;

    public boolean isUp() {
        return STARTED == this;
    }

    /** Running, starting, or paused with its memory still held. */
    public boolean isUpOrComingUp() {
        // PAUSED counts here but not in isReallyUpOrComingUp.
        return STARTED == this || STARTING == this || PAUSED == this;
    }

    /** Running or starting, and so able to do work. */
    public boolean isReallyUpOrComingUp() {
        return STARTED == this || STARTING == this;
    }

    public boolean isDown() {
        // UNKNOWN, PAUSED and SUSPENDED count as neither up nor down.
        return STOPPED == this || FAILED == this;
    }

    public boolean isTransitionalState() {
        return STARTING == this || STOPPING == this;
    }
}
