/*
 * Message-only DynamicClusterConfigException subtype that callers can catch by its own type.
 */
package com.ibm.ws.xd.config.dc.exception;

public class DynamicClusterHasActiveMembers extends DynamicClusterConfigException {

    public DynamicClusterHasActiveMembers(String string) {
        super(string);
    }
}
