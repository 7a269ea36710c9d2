/*
 * Runs the peer's jobs one at a time on a single daemon thread, each under the peer lock. A job
 * runs again only if it returns a positive delay; zero or less, a RuntimeException or shutdown
 * ends it.
 */
package com.ibm.son.mesh;

import com.ibm.son.util.Util;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Runs the peer's jobs on one thread under the peer lock, each again after the delay it returns. */
public class JobScheduler
{
    private final Peer peer;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "son-jobs");
        t.setDaemon(true);
        return t;
    });

    public JobScheduler(Peer peer)
    {
        this.peer = peer;
    }

    /** Runs job in delay ms. */
    public void add(long delay, Job job)
    {
        try {
            // Once shutdownNow has run, scheduling throws RejectedExecutionException; it is
            // swallowed, so a late add does nothing.
            timer.schedule(() -> runJob(job), delay, TimeUnit.MILLISECONDS);
        }
        catch (RejectedExecutionException e) {
            // shut down
        }
    }

    private void runJob(Job job)
    {
        long next;
        synchronized (peer) {
            if (peer.isStateShutdownInProgress())
                return;
            try {
                next = job.run();
            }
            catch (RuntimeException e) {
                peer.severe("Job " + job + " failed: " + Util.getTraceString(e));
                return;
            }
        }
        // Rescheduling happens outside the lock, so a job that returns 500 runs again 500 ms after
        // this run ends.
        if (next > 0)
            add(next, job);
    }

    public void shutdown()
    {
        timer.shutdownNow();
    }
}
