// Stand-in for the application server's thread pool manager: the named thread pools of this process.
package com.ibm.ws.runtime.service;

import com.ibm.ws.util.ThreadPool;
import java.util.HashMap;
import java.util.Map;

public class ThreadPoolMgr {
    private final Map<String, ThreadPool> pools = new HashMap<String, ThreadPool>();

    /** The pool of that name, made with the configured sizes when first asked for. */
    public synchronized ThreadPool getThreadPool(String name, com.ibm.websphere.models.config.process.ThreadPool config) {
        return pools.computeIfAbsent(name, n -> new ThreadPool(n, config.getMinimumSize(), config.getMaximumSize()));
    }
}
