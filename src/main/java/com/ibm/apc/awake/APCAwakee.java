package com.ibm.apc.awake;

public interface APCAwakee {

    /**
     * Called instead of awake() while awakes are inhibited.
     * When recieving this, the application should NOT bother making a 
     * world view to inspect for changes.
     */
    public void prod();

    /**
     * Normal notification, delivered by invokeAwake() while awakes are permitted.
     */
    public void awake();
}
