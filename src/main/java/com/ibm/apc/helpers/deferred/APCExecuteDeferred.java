package com.ibm.apc.helpers.deferred;

/** Runs tasks one at a time, in the order they were added, on its own thread. */
public interface APCExecuteDeferred {
    /**
     * Ignored once shut down; otherwise the task is queued behind earlier tasks, even while
     * paused.
     */
    void addTask(Runnable task);

    /** Holds back queued tasks until unpauseEverything (pauses nest). */
    void pauseEverything();

    void unpauseEverything();

    /** Drops queued tasks and stops the thread. */
    void shutdown();

    boolean isShutdown();
}
