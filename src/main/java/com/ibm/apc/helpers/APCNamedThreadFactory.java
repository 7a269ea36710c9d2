package com.ibm.apc.helpers;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes daemon threads named after their owner and a serial number. */
public class APCNamedThreadFactory implements ThreadFactory {
    private final String name;
    private final AtomicInteger serial = new AtomicInteger();

    public APCNamedThreadFactory(String name) {
        this.name = name;
    }

    public Thread newThread(Runnable r) {
        // The atomic counter gives each thread a distinct number, starting at 1.
        Thread t = new Thread(r, name + "-" + serial.incrementAndGet());
        // Daemon threads do not keep the JVM alive once only they are left running.
        t.setDaemon(true);
        return t;
    }
}
