// Stand-in for the application server's public wrapper around one of its thread pools.
package com.ibm.ws.runtime;

import com.ibm.ws.util.ThreadPool;

public class WSThreadPool {
    private final ThreadPool backing;

    public WSThreadPool(ThreadPool backing) { this.backing = backing; }

    public ThreadPool getBackingThreadPool() { return backing; }
}
