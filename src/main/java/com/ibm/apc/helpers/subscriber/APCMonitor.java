package com.ibm.apc.helpers.subscriber;

import java.util.Map;

/** Keeps the current things of one kind, by full name. */
public interface APCMonitor<T> {
    /** The live map; read it only while holding the monitor's read lock. */
    Map<String, T> getAllNoCopy();
}
