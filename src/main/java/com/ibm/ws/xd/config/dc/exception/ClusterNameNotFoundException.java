/*
 * Carries only a message, as a distinct DynamicClusterConfigException subtype that callers can
 * catch on its own.
 */
package com.ibm.ws.xd.config.dc.exception;

public class ClusterNameNotFoundException extends DynamicClusterConfigException {

    public ClusterNameNotFoundException(String string) {
        super(string);
    }
}
