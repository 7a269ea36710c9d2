package com.ibm.apc.helpers.singleton;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reference count of a shared instance: when the last holder lets go (dec to zero) the instance is
 * really unhooked.
 */
public class APCSingletonHelper {

    /** Implemented by shared instances: unhook lets go of one hold, reallyUnhook tears down. */
    public interface APCSingletonUnhookCallback {
        void unhook();

        void reallyUnhook();
    }

    private static final Logger logger = Logger.getLogger(APCSingletonHelper.class.getName());
    /**
     * Weak keys, so tracking does not keep a helper alive; iterating this synchronized map needs
     * its lock held.
     */
    private static final Map<APCSingletonHelper, Boolean> tracked =
            Collections.synchronizedMap(new WeakHashMap<APCSingletonHelper, Boolean>());

    private Object instance;
    private int count;

    public APCSingletonHelper() {
        tracked.put(this, Boolean.TRUE);
    }

    public synchronized void reset(Object instance) {
        this.instance = instance;
        // A new instance starts with no holders; holds on the previous instance are dropped
        // without unhooking it.
        count = 0;
    }

    public synchronized void inc() {
        count++;
    }

    public synchronized void dec() {
        // Extra dec calls at zero are ignored. The instance is cleared before reallyUnhook so it
        // is torn down at most once. An instance without the callback stays set.
        if (count > 0 && 0 == --count && instance instanceof APCSingletonUnhookCallback) {
            Object gone = instance;
            instance = null;
            ((APCSingletonUnhookCallback) gone).reallyUnhook();
        }
    }

    public synchronized int getCount() {
        return count;
    }

    /** Logs every instance still held, for finding leaks after a teardown. */
    public static void listTrackedSingletons() {
        // Iterating the key set of a synchronizedMap needs the map's own lock, or another thread's
        // put can break the iteration.
        synchronized (tracked) {
            for (APCSingletonHelper h : tracked.keySet()) {
                if (null != h.instance && logger.isLoggable(Level.FINER)) {
                    logger.logp(Level.FINER, null, "listTrackedSingletons",
                            "Still held (" + h.count + "): " + h.instance.getClass().getName());
                }
            }
        }
    }
}
