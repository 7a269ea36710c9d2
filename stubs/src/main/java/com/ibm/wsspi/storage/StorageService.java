// Stand-in for the application server's persistent storage service: named values kept for the cell, in memory here.
package com.ibm.wsspi.storage;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StorageService {
    private final Map<String, Serializable> values = new ConcurrentHashMap<String, Serializable>();

    /** The storage is available at once, so the listener is told so now. */
    public void addStorageServiceListener(StorageServiceListener listener) {
        listener.storageServiceAvailabilityUpdate(true);
    }

    public void setValue(String name, Serializable value) {
        values.put(name, value);
    }

    /** The value stored under that name, or null. */
    public Serializable getValue(String name, long timeoutMs) {
        return values.get(name);
    }
}
