// Stand-in for the application server's thread pool: its name, sizes and the length of its request queue.
package com.ibm.ws.util;

public class ThreadPool {
    private final String name;
    private final int minimumPoolSize;
    private final int maximumPoolSize;
    private int requestBufferSize;

    public ThreadPool(String name, int minimumPoolSize, int maximumPoolSize) {
        this.name = name;
        this.minimumPoolSize = minimumPoolSize;
        this.maximumPoolSize = maximumPoolSize;
    }

    public int getMaximumPoolSize() { return maximumPoolSize; }
    public int getMinimumPoolSize() { return minimumPoolSize; }
    /** Whether the pool may grow past its maximum when all threads are busy; this pool never does. */
    public boolean isGrowAsNeeded() { return false; }
    public int getRequestBufferSize() { return requestBufferSize; }
    public void setRequestBufferSize(int size) { requestBufferSize = size; }

    private java.util.concurrent.ThreadPoolExecutor executor;

    /** Runs the work on one of the pool's (daemon) threads; refused once the request queue is full. */
    public synchronized void execute(Runnable work) {
        if (executor == null) {
            executor = new java.util.concurrent.ThreadPoolExecutor(maximumPoolSize, maximumPoolSize, 60,
                    java.util.concurrent.TimeUnit.SECONDS,
                    new java.util.concurrent.ArrayBlockingQueue<Runnable>(Math.max(1, requestBufferSize)), r -> {
                        Thread thread = new Thread(r, name);
                        thread.setDaemon(true);
                        return thread;
                    });
        }
        executor.execute(work);
    }
}
