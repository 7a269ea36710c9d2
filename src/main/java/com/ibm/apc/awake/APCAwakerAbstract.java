package com.ibm.apc.awake;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

public abstract class APCAwakerAbstract implements APCAwaker {

    /**
     * A set, so adding the same awakee twice keeps one entry and it is notified once per event; a
     * concurrent one, so notification reads it without the object lock.
     */
    private final Collection<APCAwakee> awakees = ConcurrentHashMap.<APCAwakee>newKeySet();
    
    private volatile boolean awakeEnabled = true;
    
    /**
     * @param newAwakee An awakee to be added to this awaker's list of awakees.
     */
    @Override
    public synchronized void addAwakee(final APCAwakee newAwakee) {
        // Emptiness is sampled before the add so firstAwakeeAdded fires only on the empty to
        // non-empty transition.
        final boolean wasEmpty = (0 == awakees.size());
        awakees.add(newAwakee);
        if (wasEmpty) {
            this.firstAwakeeAdded();
        }
    }

    /**
     * @param toRemoveAwakee An awakee to be removed from this awaker's list of awakees.
     */
    @Override
    public synchronized void removeAwakee(final APCAwakee toRemoveAwakee) {
        // Guarding on size keeps lastAwakeeRemoved from firing when nothing was registered.
        if (awakees.size() > 0) {
            awakees.remove(toRemoveAwakee);

            // An awakee that was never added still triggers lastAwakeeRemoved if the set happens
            // to end up empty.
            final boolean isEmpty = (0 == awakees.size());
            if (isEmpty) {
                this.lastAwakeeRemoved();
            }
        }
    }

    @Override
    public synchronized void removeAllAwakees() {
        if (awakees.size() > 0) {
            awakees.clear();
            
            this.lastAwakeeRemoved();
        }
    }

    /**
     * Iterates the concurrent set without the object lock, so it never waits for an add or remove
     * that holds the lock while it subscribes or unsubscribes (firstAwakeeAdded, lastAwakeeRemoved);
     * an awakee added or removed during notification may or may not be called. The flag is read per
     * awakee, so a toggle mid-loop splits the batch.
     */
    protected void invokeAwake() {
        for (final APCAwakee dest : awakees) {
            if (awakeEnabled) {
                dest.awake();
            } else {
                dest.prod();
            }
        }
    }

    protected boolean awakesEnabled() {
        return this.awakeEnabled;
    }

    /**
     * Volatile flag lets this be called without the object lock.
     */
    @Override
    public void inhibitAwake() {
        this.awakeEnabled = false;
    }

    @Override
    public void permitAwake() {
        this.awakeEnabled = true;
    }

    protected abstract void firstAwakeeAdded();
    protected abstract void lastAwakeeRemoved();
}
