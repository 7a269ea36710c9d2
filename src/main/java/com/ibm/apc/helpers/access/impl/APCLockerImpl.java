/*
 * Locker backed by one ReentrantReadWriteLock, with READ and WRITE mapped to its two locks.
 * Acquiring is a timed tryLock. Releasing returns false instead of throwing when the thread does
 * not hold the lock.
 */
package com.ibm.apc.helpers.access.impl;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** A re-entrant read/write lock; a writer may take the read lock and then drop the write lock. */
public class APCLockerImpl extends APCLockerAbstract {
    private final ReentrantReadWriteLock rw = new ReentrantReadWriteLock();

    public APCLockerImpl(String name) {
        super(name);
    }

    private Lock lockOf(APCLockSubtype subtype) {
        // Any subtype other than WRITE, null included, selects the read lock.
        return APCLockSubtype.WRITE == subtype ? rw.writeLock() : rw.readLock();
    }

    public boolean gainAccess(APCLockSubtype subtype, long timeout, TimeUnit unit) {
        try {
            return lockOf(subtype).tryLock(timeout, unit);
        } catch (InterruptedException e) {
            // The interrupt flag is restored so that code further up the stack still sees the
            // interrupt; the caller of this method only sees false.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public boolean relinquishAccess(APCLockSubtype subtype) {
        try {
            lockOf(subtype).unlock();
            return true;
        } catch (IllegalMonitorStateException e) {
            return false;
        }
    }

    public boolean doesCurrentThreadHaveWriteAccess() {
        return rw.isWriteLockedByCurrentThread();
    }
}
