// Stand-in for the application server's persistent storage listener: told when the storage comes and goes.
package com.ibm.wsspi.storage;

public interface StorageServiceListener {
    void storageServiceAvailabilityUpdate(boolean isAvailable);
}
