// Stand-in for the application server's access to the persistent storage service of the process.
package com.ibm.wsspi.storage;

public class StorageServiceFactory {
    private static final StorageService service = new StorageService();

    public static StorageService getStorageService() throws Exception { return service; }
}
