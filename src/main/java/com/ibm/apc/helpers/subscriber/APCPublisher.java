/*
 * Abstract base that keeps a list of subscribers and sends them events. It is also a locker: each
 * lock method delegates to its own APCLockerImpl, named at construction. Subscribers are stored in
 * a copy-on-write list, so invokeEvent iterates over a snapshot, and adding or removing a
 * subscriber during a notification does not disturb that delivery. Subclasses supply the logger
 * and class name used to report a failing subscriber.
 */
package com.ibm.apc.helpers.subscriber;

import com.ibm.apc.helpers.access.APCLocker;
import com.ibm.apc.helpers.access.impl.APCLockerImpl;
import com.ibm.apc.helpers.ffdc.FFDCShim;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Base of the monitors: keeps subscribers, sends them events and guards the monitor's data. */
public abstract class APCPublisher<S extends APCSubscriber<T>, T> implements APCLocker {
    /**
     * Copy-on-write makes each add or remove copy the list, which suits frequent iteration and
     * rare changes.
     */
    private final List<S> subscribers = new CopyOnWriteArrayList<S>();
    private final APCLocker lock;

    protected APCPublisher(String name) {
        // The name goes only to the locker, and getMediatorName returns it from there.
        lock = new APCLockerImpl(name);
    }

    /** The monitor's logger and the class name it logs with. */
    public abstract Logger getLogger();

    public abstract String getClassName();

    public void addSubscriber(S subscriber) {
        // Null, and any subscriber already present by equals, are skipped, so a subscriber added
        // twice still gets each event only once.
        if (null != subscriber && !subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void removeSubscriber(S subscriber) {
        // Removing an unknown or null subscriber does nothing.
        subscribers.remove(subscriber);
    }

    /** Tells each interested subscriber; one failing subscriber does not stop the others. */
    protected void invokeEvent(APCSubscriber.APCEventType type, T thing) {
        // One event object is built once and passed to every subscriber.
        APCSubscriber.APCEvent<T> event = new APCSubscriber.APCEvent<T>(type, thing);
        for (S s : subscribers) {
            try {
                // Each subscriber is asked about each event type; only YES delivers the event,
                // while NO or null skips this subscriber.
                if (APCSubscriber.APCEventNeed.YES == s.interested(type)) {
                    s.notification(event);
                }
            } catch (RuntimeException e) {
                // A RuntimeException from interested or notification is logged at FINER together
                // with the event, then sent to FFDC, and the loop continues with the next
                // subscriber.
                if (getLogger().isLoggable(Level.FINER)) {
                    getLogger().logp(Level.FINER, getClassName(), "invokeEvent", "Subscriber failed on " + event, e);
                }
                FFDCShim.processException(e, getClass().getName(), "invokeEvent");
            }
        }
    }

    public String getMediatorName() {
        return lock.getMediatorName();
    }

    public <R> ExecuteReturn<R> executeUnderLock(APCLockSubtype subtype, Callable<R> task) {
        return lock.executeUnderLock(subtype, task);
    }

    public boolean gainAccess(APCLockSubtype subtype) {
        return lock.gainAccess(subtype);
    }

    public boolean gainAccess(APCLockSubtype subtype, long timeout, TimeUnit unit) {
        return lock.gainAccess(subtype, timeout, unit);
    }

    public boolean relinquishAccess(APCLockSubtype subtype) {
        return lock.relinquishAccess(subtype);
    }

    public boolean doesCurrentThreadHaveWriteAccess() {
        return lock.doesCurrentThreadHaveWriteAccess();
    }
}
