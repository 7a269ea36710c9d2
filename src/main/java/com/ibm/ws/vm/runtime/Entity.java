/*
 * Base that gives each entity a timestamp in milliseconds since 1970, set by subclasses either to
 * a given value or to the current time.
 */
package com.ibm.ws.vm.runtime;

/**
 * Base class for entities
 */
public class Entity {
    private long fTimeStamp = 0;

    /**
     * Time (milliseconds) since Jan 1, 1970
     */
    public final long getTimeStamp() {
        return fTimeStamp;
    }

    protected final void setTimeStamp(long timeStamp) {
        fTimeStamp = timeStamp;
    }

    protected final void setTimeStamp() {
        setTimeStamp(System.currentTimeMillis());
    }
}
