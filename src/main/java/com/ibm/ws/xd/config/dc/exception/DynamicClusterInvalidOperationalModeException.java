/*
 * Carries a message only, as a DynamicClusterConfigException subtype that can be caught on its own
 * or through the base.
 */
package com.ibm.ws.xd.config.dc.exception;

public class DynamicClusterInvalidOperationalModeException extends DynamicClusterConfigException {

    public DynamicClusterInvalidOperationalModeException(String string) {
        super(string);
    }

}
