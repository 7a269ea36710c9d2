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
    public int getRequestBufferSize() { return requestBufferSize; }
    public void setRequestBufferSize(int size) { requestBufferSize = size; }
}
