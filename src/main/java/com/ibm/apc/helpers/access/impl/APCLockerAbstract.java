/*
 * Base for lockers that supplies the name, a blocking gainAccess and executeUnderLock, all built
 * on the timed gainAccess and relinquishAccess that subclasses provide. executeUnderLock acquires
 * the lock, runs the task, always releases the lock, and records the outcome in an ExecuteReturn.
 */
package com.ibm.apc.helpers.access.impl;

import com.ibm.apc.helpers.access.APCLocker;

import java.util.concurrent.Callable;

/** executeUnderLock in terms of gainAccess and relinquishAccess. */
abstract class APCLockerAbstract implements APCLocker {
    private final String name;

    APCLockerAbstract(String name) {
        this.name = name;
    }

    public String getMediatorName() {
        return name;
    }

    public <R> ExecuteReturn<R> executeUnderLock(APCLockSubtype subtype, Callable<R> task) {
        ExecuteReturn<R> ret = new ExecuteReturn<R>();
        // When access is not gained, the task is never called and didRun stays false.
        if (gainAccess(subtype)) {
            ret.didRun = true;
            try {
                ret.returnVal = task.call();
            } catch (Exception e) {
                ret.thrown = e;
            } finally {
                // The finally block gives the lock back even when the task throws; an Error is not
                // caught, but the lock is still released before it propagates.
                relinquishAccess(subtype);
            }
        }
        return ret;
    }

    public boolean gainAccess(APCLockSubtype subtype) {
        // A wait of Long.MAX_VALUE days means waiting practically forever; TimeUnit conversions
        // saturate rather than overflow.
        return gainAccess(subtype, Long.MAX_VALUE, java.util.concurrent.TimeUnit.DAYS);
    }
}
