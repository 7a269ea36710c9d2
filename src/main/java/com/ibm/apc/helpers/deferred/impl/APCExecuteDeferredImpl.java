/*
 * Runs queued tasks in FIFO order on one daemon worker thread, with all shared state guarded by
 * this object's monitor. addTask, the pause calls and shutdown change the queue, the pause count
 * or the flag, then wake the worker. The worker waits while paused or idle, removes one task, and
 * runs it outside the monitor so callers can keep adding. Shutdown discards pending tasks and ends
 * the loop, and addTask ignores tasks that arrive after it.
 */
package com.ibm.apc.helpers.deferred.impl;

import com.ibm.apc.helpers.deferred.APCExecuteDeferred;
import com.ibm.apc.helpers.ffdc.FFDCShim;

import java.util.LinkedList;

public class APCExecuteDeferredImpl implements APCExecuteDeferred, Runnable {
    private final LinkedList<Runnable> queue = new LinkedList<Runnable>();
    private int paused;
    private boolean shutdown;

    public APCExecuteDeferredImpl(String name) {
        Thread t = new Thread(this, name);
        // As a daemon the worker does not keep the JVM alive, and it starts as soon as the object
        // is constructed.
        t.setDaemon(true);
        t.start();
    }

    public synchronized void addTask(Runnable task) {
        if (!shutdown) {
            queue.add(task);
            notifyAll();
        }
    }

    public synchronized void pauseEverything() {
        paused++;
    }

    public synchronized void unpauseEverything() {
        // Unpausing more times than paused is ignored, so the counter never goes below zero.
        if (paused > 0) {
            paused--;
        }
        notifyAll();
    }

    public synchronized void shutdown() {
        shutdown = true;
        queue.clear();
        notifyAll();
    }

    public synchronized boolean isShutdown() {
        return shutdown;
    }

    public void run() {
        while (true) {
            Runnable task;
            synchronized (this) {
                // The loop re-checks after every wake-up, so a spurious wake-up or an unrelated
                // notifyAll puts the worker back to waiting.
                while (!shutdown && (paused > 0 || queue.isEmpty())) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        // An interrupt ends the worker permanently, and any tasks still queued are
                        // never run.
                        return;
                    }
                }
                if (shutdown) {
                    return;
                }
                task = queue.removeFirst();
            }
            try {
                // The task runs without holding the monitor, so a slow task does not block
                // addTask. A RuntimeException goes to FFDC and the loop goes on to the next task.
                task.run();
            } catch (RuntimeException e) {
                FFDCShim.processException(e, getClass().getName(), "run");
            }
        }
    }
}
