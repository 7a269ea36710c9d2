/*
 * Subtype of DynamicClusterConfigException that is built from a message string alone.
 */
package com.ibm.ws.xd.config.dc.exception;

public class DynamicClusterCreationException extends DynamicClusterConfigException {

    public DynamicClusterCreationException(String string) {
        super(string);
    }
}
