package com.ibm.ws.xd.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A named one-shot task on a shared daemon timer. The runner (this task itself, when it is a Runnable and no runner
 * is set) runs when the scheduled time comes; schedule, rescheduleAt and cancel may be called again at any time.
 */
public class XDTimerTask {
    /**
     * One daemon thread runs every task in turn, so a slow runner delays all the others.
     */
    private static final Timer timer = new Timer("XDTimerTask", true);

    private final String name;
    private Runnable runner;
    private TimerTask pending;
    private long scheduleTime;

    public XDTimerTask(String name) {
        this(name, null);
    }

    public XDTimerTask(String name, Runnable runner) {
        this.name = name;
        this.runner = runner;
    }

    public String getName() {
        return name;
    }

    public synchronized void setRunner(Runnable runner) {
        this.runner = runner;
    }

    /** Runs the task delay milliseconds from now, replacing any earlier schedule. */
    public void schedule(long delay) {
        // A negative delay means now.
        rescheduleAt(System.currentTimeMillis() + Math.max(0, delay), true);
    }

    /**
     * Runs the task at the given time. When the task is already scheduled and evenIfLater is false, a time later
     * than the one it has keeps the earlier one.
     */
    public synchronized void rescheduleAt(long time, boolean evenIfLater) {
        // For example, with a run pending at 1000, a request for 2000 is ignored and a request for
        // 500 moves it earlier. When nothing is pending, any time is taken.
        if (pending != null && !evenIfLater && time >= scheduleTime) {
            return;
        }
        cancel();
        scheduleTime = time;
        // The runner is fixed when scheduled, so setRunner only affects later schedules. Without
        // any runner, the run just clears pending.
        final Runnable r = runner != null ? runner : (this instanceof Runnable ? (Runnable) this : null);
        pending = new TimerTask() {
            public void run() {
                synchronized (XDTimerTask.this) {
                    // A task that was replaced or cancelled but had already begun to fire does
                    // nothing.
                    if (pending != this) {
                        return;
                    }
                    // Cleared before the runner starts, so the runner may schedule this task
                    // again.
                    pending = null;
                }
                // The runner runs outside the lock, so other calls on this object are not blocked
                // meanwhile.
                if (r != null) {
                    try {
                        r.run();
                    } catch (RuntimeException e) {
                        // report it without ending the shared timer thread
                        Thread t = Thread.currentThread();
                        t.getUncaughtExceptionHandler().uncaughtException(t, e);
                    }
                }
            }
        };
        timer.schedule(pending, Math.max(0, time - System.currentTimeMillis()));
    }

    /** Cancels the pending run; true when one was pending. */
    public synchronized boolean cancel() {
        // False when the run already happened or was cancelled.
        boolean wasPending = pending != null && pending.cancel();
        pending = null;
        return wasPending;
    }

    /** The time the task is, or was last, scheduled to run at. */
    public synchronized long getScheduleTime() {
        return scheduleTime;
    }
}
