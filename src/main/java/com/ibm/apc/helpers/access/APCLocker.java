package com.ibm.apc.helpers.access;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Read/write access to shared data, held by the calling thread. */
public interface APCLocker {
    enum APCLockSubtype { READ, WRITE }

    /** Outcome of executeUnderLock: whether the task ran, its value or what it threw. */
    class ExecuteReturn<R> {
        public boolean didRun;
        public R returnVal;
        public Exception thrown;
    }

    String getMediatorName();

    <R> ExecuteReturn<R> executeUnderLock(APCLockSubtype subtype, Callable<R> task);

    boolean gainAccess(APCLockSubtype subtype);

    /**
     * True only if access was gained within the timeout; each true must be matched by one
     * relinquishAccess of the same subtype.
     */
    boolean gainAccess(APCLockSubtype subtype, long timeout, TimeUnit unit);

    boolean relinquishAccess(APCLockSubtype subtype);

    boolean doesCurrentThreadHaveWriteAccess();
}
