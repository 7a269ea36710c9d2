/*
 * Message-only DynamicClusterConfigException subtype, which compareAndUpdateServerIndexWithMembers
 * declares among its checked exceptions.
 */
package com.ibm.ws.xd.config.dc.exception;

public class DynamicClusterNotFoundException extends DynamicClusterConfigException {

    public DynamicClusterNotFoundException(String string) {
        super(string);
    }
}
