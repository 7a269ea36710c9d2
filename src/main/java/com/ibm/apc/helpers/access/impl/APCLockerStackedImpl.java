/*
 * Treats several lockers as one. gainAccess takes them in array order and, if any one fails,
 * releases those already taken in reverse order, so the caller holds either all of them or none.
 * relinquishAccess releases in reverse order and goes on past failures. The array is cloned at
 * construction, so later changes to the caller's array do not change the order.
 */
package com.ibm.apc.helpers.access.impl;

import com.ibm.apc.helpers.access.APCLocker;

import java.util.concurrent.TimeUnit;

/** Several lockers taken together, always in the given order, and given back in reverse. */
public class APCLockerStackedImpl extends APCLockerAbstract {
    private final APCLocker[] lockers;

    public APCLockerStackedImpl(String name, APCLocker[] lockers) {
        super(name);
        this.lockers = lockers.clone();
    }

    public boolean gainAccess(APCLockSubtype subtype, long timeout, TimeUnit unit) {
        for (int i = 0; i < lockers.length; i++) {
            if (!lockers[i].gainAccess(subtype, timeout, unit)) {
                // Only lockers 0 to i-1 are rolled back; the one at i failed and was never taken.
                for (int j = i - 1; j >= 0; j--) {
                    lockers[j].relinquishAccess(subtype);
                }
                return false;
            }
        }
        return true;
    }

    public boolean relinquishAccess(APCLockSubtype subtype) {
        boolean all = true;
        for (int i = lockers.length - 1; i >= 0; i--) {
            // The non-short-circuit &= makes every locker get released even after one of them
            // reports false.
            all &= lockers[i].relinquishAccess(subtype);
        }
        return all;
    }

    public boolean doesCurrentThreadHaveWriteAccess() {
        // The result is true only if every locker grants write access, and an empty stack gives
        // true.
        for (APCLocker l : lockers) {
            if (!l.doesCurrentThreadHaveWriteAccess()) {
                return false;
            }
        }
        return true;
    }
}
