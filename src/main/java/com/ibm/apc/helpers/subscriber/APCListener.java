package com.ibm.apc.helpers.subscriber;

/** Receives the events of one kind of map thing. */
public interface APCListener<T> {
    /**
     * Called once per event; thing is the object the event is about.
     */
    void event(APCSubscriber.APCEventType type, T thing);

    /** The source is going away and sends no more events. */
    void youAreBeingDisconnected();
}
