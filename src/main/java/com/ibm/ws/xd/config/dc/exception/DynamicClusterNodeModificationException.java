/*
 * Carries only a message string, which it hands to DynamicClusterConfigException, and can be
 * caught by its own type.
 */
package com.ibm.ws.xd.config.dc.exception;

public class DynamicClusterNodeModificationException extends DynamicClusterConfigException {

    public DynamicClusterNodeModificationException(String string) {
        super(string);
    }

}
