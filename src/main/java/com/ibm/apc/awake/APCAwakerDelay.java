/*
 * Collapses a burst of awake or prod calls into one notification of every awakee. The first call
 * starts a waiter thread that sleeps for delayMS and then calls windowClosed, which runs
 * invokeAwake and clears the waiter. Calls that arrive while a waiter exists only log. Because
 * this class is itself an awakee, it can sit between another awaker and the real awakees.
 */
package com.ibm.apc.awake;

import com.ibm.apc.awake.constants.APCAwakeConstants;
import com.ibm.apc.helpers.PrintUtils;

import java.util.logging.Level;
import java.util.logging.Logger;

public class APCAwakerDelay extends APCAwakerAbstract implements APCAwaker,
        APCAwakee {

    private static final String fullClassName = APCAwakerDelay.class.getName();

    private static final String className = null;

    private static final Logger logger =
            Logger.getLogger(fullClassName,
                    APCAwakeConstants.RESOURCE_BUNDLE_NAME);

    /**
     * Length of each change window in milliseconds, passed to Thread.sleep on the waiter thread.
     */
    private final long delayMS;

    /**
     * Guards waiter and waiterThread, which are read and written only while holding this lock.
     */
    private final Integer delayThreadLock = Integer.valueOf(1234);

    /**
     * Non-null exactly while a change window is open; the null check in awake relies on it to
     * start at most one waiter thread.
     */
    private APCDelayWaiter waiter = null;
    private Thread waiterThread = null;

    /**
     * Creates an APCAwaker that waits a delay before invoking the invokeAwake()
     * method. In the meantime any 'awake' requests have no effect.
     * 
     * @param delayMS Milliseconds to wait before calling awake on all awakees
     */
    public APCAwakerDelay(final long delayMS) {
        this.delayMS = delayMS;
    }

    @Override
    public void prod() {
        // Forwards to awake, so an inhibited upstream still opens a window; whether the awakees
        // then get awake or prod depends on this awaker's own flag, read in invokeAwake.
        awake();
    }

    @Override
    public void awake() {
        synchronized (delayThreadLock) {
            // With delayMS 500, a call at 0 ms opens the window, calls at 100 and 300 ms fall to
            // the else branch, and at about 500 ms each awakee is notified once.
            if (null == waiter) {
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER,
                            className, "awake",
                            "Opening new change window.");
                }
                waiter = new APCDelayWaiter();
                waiterThread = new Thread(waiter, "APC_ConfigWaiter");
                waiterThread.start();
            } else {
                if (logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER,
                            className, "awake",
                            "Change window already open, not reopening.");
                }
            }
        }
    }

    private void windowClosed() {
        // Runs outside the lock and before the fields are cleared, so an awake arriving during
        // notification still sees the open window and is dropped; the next call after clearing
        // opens a new window.
        invokeAwake();
        synchronized (delayThreadLock) {
            waiter = null;
            waiterThread = null;
        }
    }

    private class APCDelayWaiter implements Runnable {
        @Override
        public void run() {
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER,
                        className, "run",
                        "Starting change window waiter ["
                                + PrintUtils
                                        .getPrintableInterval(delayMS) + "].");
            }
            // An interrupt ends the window early, but the awakees are still notified.
            try {
                Thread.sleep(delayMS);
            } catch (final InterruptedException e) {
                // Don't care
            }
            if (logger.isLoggable(Level.FINER)) {
                logger.logp(Level.FINER,
                        className, "run",
                        "Change window closed, notifying.");
            }
            windowClosed();
        }
    }

    /**
     * The awakee set needs no hook here because windows open only from awake calls.
     */
    @Override
    protected void firstAwakeeAdded() {
        // Nothing required
    }

    @Override
    protected void lastAwakeeRemoved() {
        // Nothing required
    }
}
