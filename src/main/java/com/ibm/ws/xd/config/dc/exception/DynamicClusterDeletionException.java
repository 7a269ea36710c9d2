/*
 * Another message-only DynamicClusterConfigException subtype that callers can tell from its
 * siblings by its type.
 */
package com.ibm.ws.xd.config.dc.exception;

public class DynamicClusterDeletionException extends DynamicClusterConfigException {

    public DynamicClusterDeletionException(String string) {
        super(string);
    }
}
